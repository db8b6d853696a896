package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTBlendMode;

/**
 * Blend Effect
 * 
 * This element specifies a blend effect. The input shape is composited into the image based on the 
 * specified blending mode and the parameters are defined by the container element (effect list).
 * 
 */
public interface IDrawingMLImportCTBlendEffect extends IDrawingMLImportObject 
{

    /**
     * @param blend the blend to set
     */
    public void setBlend(DrawingMLSTBlendMode blend);

    /**
     * @param cont the cont to set
     */
    public void setCont(IDrawingMLImportCTEffectContainer cont);

}
