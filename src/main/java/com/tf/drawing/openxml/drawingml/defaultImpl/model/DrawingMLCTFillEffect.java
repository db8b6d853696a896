/*
 * Wraps a single fill properties group for a fill effect; it starts as null, and
 * setEGFillProperties stores it, replacing any earlier value.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLCTFillEffect extends DrawingMLObject {

    private DrawingMLEGFillProperties _EG_FillProperties = null;

    public DrawingMLCTFillEffect() {
    }

    public void setEGFillProperties(DrawingMLEGFillProperties egFillProperties) {
        this._EG_FillProperties = egFillProperties;
    }
}
