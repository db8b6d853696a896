/*
 * Implements the text line break import interface with a single empty setter, so the break carries
 * no character properties here. The constructor passes the factory and linker to
 * DrawingMLImportObject, and the class declares no fields.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextCharacterProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextLineBreak;

/**
 * blank class for CTTextLineBreak
 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextLineBreak 
 */
public class DrawingMLImportCTTextLineBreak 
                       extends DrawingMLImportObject 
                 implements IDrawingMLImportCTTextLineBreak {

    public DrawingMLImportCTTextLineBreak(
                              IDrawingMLImportObjectFactory factory,
                              IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
    }

    /**
     * The character properties child is dropped without keeping a reference, so null and non-null
     * arguments behave the same.
     */
    public void setRPr(IDrawingMLImportCTTextCharacterProperties value) {
        // blank
    }
}
