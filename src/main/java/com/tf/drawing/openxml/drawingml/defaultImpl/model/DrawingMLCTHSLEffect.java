package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

/**
 * <code>a:hsl</code>
 */
public class DrawingMLCTHSLEffect extends DrawingMLObject {
    /**
     * Each value stays null until its setter runs, so an attribute missing from a:hsl is kept
     * apart from an explicit zero.
     */
    private DrawingMLSTPositiveFixedAngle hue = null;
    private DrawingMLSTFixedPercentage sat = null;
    private DrawingMLSTFixedPercentage lum = null;

    /**
     * @param hue
     *            the hue to set
     */
    public void setHue(DrawingMLSTPositiveFixedAngle hue) {
        this.hue = hue;
    }

    /**
     * @param lum
     *            the lum to set
     */
    public void setLum(DrawingMLSTFixedPercentage lum) {
        this.lum = lum;
    }

    /**
     * @param sat
     *            the sat to set
     */
    public void setSat(DrawingMLSTFixedPercentage sat) {
        this.sat = sat;
    }

}
