/*
 * Stores the soft-edge radius passed to setRad; the class has no other state and provides no
 * getter for it.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;

/**
 * A_CT_SoftEdgesEffect
 */
public class DrawingMLCTSoftEdgesEffect extends DrawingMLObject {
    private DrawingMLSTPositiveCoordinate rad = null;
    /**
     * @param rad The rad to set.
     */
    public void setRad(DrawingMLSTPositiveCoordinate rad) {
        this.rad = rad;
    }
}
