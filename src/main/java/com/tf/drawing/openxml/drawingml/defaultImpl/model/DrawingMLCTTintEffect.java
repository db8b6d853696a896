/*
 * Records a tint effect as a hue of type DrawingMLSTPositiveFixedAngle and an amt of type
 * DrawingMLSTFixedPercentage, both null until set and stored without range checks.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

public class DrawingMLCTTintEffect extends DrawingMLObject {
    
    private DrawingMLSTPositiveFixedAngle hue = null;
    private DrawingMLSTFixedPercentage amt = null;
    
    public DrawingMLCTTintEffect() {
        super();
    }

    public void setAmt(DrawingMLSTFixedPercentage amt) {
        this.amt = amt;
    }

    public void setHue(DrawingMLSTPositiveFixedAngle hue) {
        this.hue = hue;
    }
    
}
