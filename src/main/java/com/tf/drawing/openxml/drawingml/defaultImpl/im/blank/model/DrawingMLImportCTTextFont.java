/*
 * Implements the text font import interface with four setters that discard their arguments, so no
 * typeface name, panose value or byte attribute is kept. The constructor forwards the factory and
 * linker to DrawingMLImportObject and nothing else is stored.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextFont;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPanose;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextTypeface;

/**
 * blank class for CTTextFont
 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextFont
 */
public class DrawingMLImportCTTextFont 
                       extends DrawingMLImportObject 
                 implements IDrawingMLImportCTTextFont {

    public DrawingMLImportCTTextFont(
                              IDrawingMLImportObjectFactory factory,
                              IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
    }

    /**
     * The DrawingMLSTTextTypeface argument is ignored, so an empty or null typeface has no effect.
     */
    public void setTypeface(DrawingMLSTTextTypeface value) {
        // blank
    }

    public void setPanose(DrawingMLSTPanose value) {
        // blank
    }

    /**
     * The Byte arguments here and in setCharset are never unboxed, so null is accepted and no sign
     * or range issue can arise in this class.
     */
    public void setPitchFamily(Byte value) {
        // blank
    }

    public void setCharset(Byte value) {
        // blank
    }
}
