/*
 * Has no setters; its protected constructor passes a null factory and linker to the superclass, so
 * only subclasses or same-package code can create it.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTScale2D;

/**
 * Blank tag handler for CT_Scale2D.
 */
public class DrawingMLImportCTScale2D extends DrawingMLImportObject
        implements IDrawingMLImportCTScale2D {
    protected DrawingMLImportCTScale2D() {
        super(null, null);
    }
}
