/*
 * Holds a blend effect as two values that are set on their own: an effect container and a blend
 * mode, each null until its setter runs.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTBlendMode;

/**
 * CT_BlendEffect 
 * Blend Effect
 */
public class DrawingMLCTBlendEffect extends DrawingMLObject{
    
    private DrawingMLCTEffectContainer cont = null; 

    private DrawingMLSTBlendMode blend = null; 

    
    public void setBlend(DrawingMLSTBlendMode blend) {
        this.blend = blend;
    }

    
    public void setCont(DrawingMLCTEffectContainer cont) {
        this.cont = cont;
    }
    
}
