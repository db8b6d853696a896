/*
 * Holds the miter join limit for a line as one nullable percentage. It stays null until setLim
 * stores a value, and no range check is made here.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositivePercentage;

/**
 * <code>a:miter</code>
 */
public class DrawingMLCTLineJoinMiterProperties extends DrawingMLObject {
    private DrawingMLSTPositivePercentage lim = null;

    /**
     * @param lim
     *            the lim to set
     * 
     */
    public void setLim(DrawingMLSTPositivePercentage lim) {
        this.lim = lim;
    }
}
