/*
 * Accepts the value of a percentage-based text spacing during import and discards it. The object
 * therefore holds no value of its own, and the constructor only hands its arguments to the base
 * class.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextSpacingPercent;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextSpacingPercent;

/**
 * Blank implements of IDrawingMLImportCTTextSpacingPercent.
 * 
 */
public class DrawingMLImportCTTextSpacingPercent extends DrawingMLImportObject
    implements IDrawingMLImportCTTextSpacingPercent {

    /**
     * Gives the factory and linker to the base class.
     */
    public DrawingMLImportCTTextSpacingPercent(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker linker) {
        super(importObjectFactory, linker);
    }

    /**
     * Ignores the value, so no range or null check is made on it.
     */
    public void setVal(DrawingMLSTTextSpacingPercent val) {

    }
}
