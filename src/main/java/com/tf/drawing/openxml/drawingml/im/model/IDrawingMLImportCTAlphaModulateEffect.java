package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * Alpha Modulate Effect
 * 
 * This element specifies an alpha modulate effect, using the effects defined by the container element (effect list).
 * 
 */
public interface IDrawingMLImportCTAlphaModulateEffect extends IDrawingMLImportObject 
{
    /**
     * @param cont the cont to set
     */
    public void setCont(IDrawingMLImportCTEffectContainer cont);
}
