/*
 * Describes a fill overlay: a fill properties group paired with a blend mode, each null until its
 * setter runs.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTBlendMode;

public class DrawingMLCTFillOverlayEffect extends DrawingMLObject {

    private DrawingMLEGFillProperties _EG_FillProperties = null;
    /**
     * Blend mode and fill are not tied together, so either may be set without the other.
     */
    private DrawingMLSTBlendMode blend = null;

    public DrawingMLCTFillOverlayEffect() {
    }

    public void setBlend(DrawingMLSTBlendMode blend) {
        this.blend = blend;
    }

    public void setEGFillProperties(DrawingMLEGFillProperties egFillProperties) {
        this._EG_FillProperties = egFillProperties;
    }
}
