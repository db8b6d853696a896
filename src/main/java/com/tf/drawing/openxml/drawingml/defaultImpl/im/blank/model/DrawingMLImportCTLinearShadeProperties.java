/*
 * Takes the angle and scaled flag of a linear shade through setters that keep neither value, so an
 * instance carries only what the base class holds from its factory and linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLinearShadeProperties;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

public class DrawingMLImportCTLinearShadeProperties extends DrawingMLImportObject implements IDrawingMLImportCTLinearShadeProperties {

    public void setAng(DrawingMLSTPositiveFixedAngle value) {
    }

    /**
     * The parameter is a Boolean object, so a caller can pass null; the empty body treats null,
     * true and false alike.
     */
    public void setScaled(Boolean value) {
    }

    public DrawingMLImportCTLinearShadeProperties(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker objectLinker) {
        super(factory, objectLinker);
    }
}
