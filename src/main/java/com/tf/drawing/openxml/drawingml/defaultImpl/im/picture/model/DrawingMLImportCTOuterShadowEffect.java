/*
 * Copies DrawingML outer-shadow attributes into a ShadowFormatContext that the factory creates for
 * each instance. Angles (direction and the two skews) are converted to degrees. Distance and scale
 * are passed through as plain numbers, and alignment is passed as text. The shadow color is merged
 * through the object linker. Blur radius and rotate-with-shape are accepted but discarded.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ShadowFormatContext;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOuterShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTRectAlignment;

public class DrawingMLImportCTOuterShadowEffect extends DrawingMLImportObject implements IDrawingMLImportCTOuterShadowEffect {

    private ShadowFormatContext
        shadowFormatContext = null;
    
    /**
     * @param factory
     */
    public DrawingMLImportCTOuterShadowEffect(DrawingMLImportPictureObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        // The context exists from construction onward, so every setter can write to it directly.
        this.shadowFormatContext = factory.createShadowFormatContext();
    }
    
    /**
     * @return the ShadowFormatContext
     */
    public ShadowFormatContext getShadowFormatContext() {
        return shadowFormatContext;
    }

    public void setAlgn(DrawingMLSTRectAlignment algn) {
        // Alignment is passed as the constant's toString text, not as a numeric code.
        this.getShadowFormatContext().setAlign(algn.toString());
    }

    public void setBlurRad(DrawingMLSTPositiveCoordinate blurRad) {
        // not supported
    }

    public void setDir(DrawingMLSTPositiveFixedAngle dir) {
        // Direction, horizontal skew and vertical skew all go through getValueInDegree, so the
        // context receives degrees.
        this.getShadowFormatContext().setDirection(dir.getValue().getValueInDegree());
    }

    public void setDist(DrawingMLSTPositiveCoordinate dist) {
        // Distance is passed as the raw getValue result, with no unit conversion, unlike the
        // angles.
        this.getShadowFormatContext().setDistance(dist.getValue());
    }

    public void setEGColorChoice(IDrawingMLImportEGColorChoice egColorChoice) {
        // The color choice is merged into this object through the linker without a property name.
        this.getObjectLinker().mergeProperties(this, egColorChoice, null);
    }

    public void setKx(DrawingMLSTFixedAngle kx) {
        // The kx attribute is the horizontal skew and ky the vertical skew.
        this.getShadowFormatContext().setHorizonalSkew(kx.getValue().getValueInDegree());
    }

    public void setKy(DrawingMLSTFixedAngle ky) {
        this.getShadowFormatContext().setVerticalSkew(ky.getValue().getValueInDegree());
    }

    public void setRotWithShape(Boolean rotWithShape) {
        // not supported
    }

    public void setSx(DrawingMLSTPercentage sx) {
        // Scale percentages are passed on as floats from getFloatValue.
        this.getShadowFormatContext().setScaleX(sx.getFloatValue());
    }

    public void setSy(DrawingMLSTPercentage sy) {
        this.getShadowFormatContext().setScaleY(sy.getFloatValue());
    }

}
