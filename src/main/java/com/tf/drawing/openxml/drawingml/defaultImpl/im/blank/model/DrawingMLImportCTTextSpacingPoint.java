/*
 * Accepts the value of a point-based text spacing during import and discards it. As with the
 * percentage form, the object holds no value and only its base class receives the constructor
 * arguments.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextSpacingPoint;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextSpacingPoint;

/**
 * Blank implements of IDrawingMLImportCTTextSpacingPoint.
 * 
 */
public class DrawingMLImportCTTextSpacingPoint extends DrawingMLImportObject
    implements IDrawingMLImportCTTextSpacingPoint {

    /**
     * Gives the factory and linker to the base class.
     */
    public DrawingMLImportCTTextSpacingPoint(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker linker) {
        super(importObjectFactory, linker);
    }

    /**
     * Ignores the point value without checking it.
     */
    public void setVal(DrawingMLSTTextSpacingPoint val) {

    }
}
