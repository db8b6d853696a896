/*
 * Holds the angle and the scaled flag of a linear shade, both nullable. Only the angle has a
 * getter here.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

/**
 * <code>a:lin</code>
 */
public class DrawingMLCTLinearShadeProperties extends DrawingMLObject {
    private DrawingMLSTPositiveFixedAngle ang = null;
    /**
     * A boxed Boolean, so null stands for not given, apart from true and false.
     */
    private Boolean scaled = null;

    public DrawingMLSTPositiveFixedAngle getAng() {
        return this.ang;
    }

    /**
     * @param ang
     *            the ang to set
     * 
     */
    public void setAng(DrawingMLSTPositiveFixedAngle ang) {
        this.ang = ang;
    }

    /**
     * @param scaled
     *            the scaled to set
     */
    public void setScaled(Boolean scaled) {
        this.scaled = scaled;
    }

}
