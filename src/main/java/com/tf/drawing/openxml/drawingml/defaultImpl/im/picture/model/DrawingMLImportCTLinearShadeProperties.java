/*
 * Sets the gradient angle of a linear gradient fill, in degrees, on a FillFormatContext that the
 * factory creates for each instance. The scaled attribute is accepted and ignored, so it has no
 * effect on the resulting fill.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FillFormatContext;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLinearShadeProperties;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

public class DrawingMLImportCTLinearShadeProperties extends DrawingMLImportObject implements IDrawingMLImportCTLinearShadeProperties {

    private FillFormatContext
        fillFormatContext = null;
    /**
     * @param factory
     */
    public DrawingMLImportCTLinearShadeProperties(DrawingMLImportPictureObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        // Each instance has its own context, and getFillFormatContext always returns that same
        // object.
        this.fillFormatContext = factory.createFillFormatContext();
    }

    /**
     * @return the FillFormatContext
     */
    public FillFormatContext getFillFormatContext() {
        return this.fillFormatContext;
    }

    public void setAng(DrawingMLSTPositiveFixedAngle ang) {
        // The angle is passed on after conversion to degrees through the wrapped value's
        // getValueInDegree.
        this.getFillFormatContext().setGradientAngle(ang.getValue().getValueInDegree());
    }

    /**
     * Accepts the attribute so parsing goes on, but stores nothing.
     */
    public void setScaled(Boolean scaled) {
        // it is not supported
    }

}
