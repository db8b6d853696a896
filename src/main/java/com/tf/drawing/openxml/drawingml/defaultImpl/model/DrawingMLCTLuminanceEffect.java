/*
 * Holds the brightness and contrast of a luminance effect as two nullable fixed percentages. Each
 * has its own setter and is stored unchecked.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedPercentage;

/**
 * <code>a:lum</code>
 */
public class DrawingMLCTLuminanceEffect extends DrawingMLObject {
    /**
     * Both fields start null, so an effect whose setters were never called carries neither value.
     */
    private DrawingMLSTFixedPercentage bright = null;
    private DrawingMLSTFixedPercentage contrast = null;

    /**
     * @param bright
     *            the bright to set
     * 
     */
    public void setBright(DrawingMLSTFixedPercentage bright) {
        this.bright = bright;
    }

    /**
     * @param contrast
     *            the contrast to set
     * 
     */
    public void setContrast(DrawingMLSTFixedPercentage contrast) {
        this.contrast = contrast;
    }

}
