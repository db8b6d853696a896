/*
 * Has no setters; its protected constructor gives the superclass a null factory and linker, so
 * only subclasses or package code can create it.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRatio;

/**
 * Blank tag handler for CT_Ratio.
 */
public class DrawingMLImportCTRatio extends DrawingMLImportObject
        implements IDrawingMLImportCTRatio {
    protected DrawingMLImportCTRatio() {
        super(null, null);
    }
}
