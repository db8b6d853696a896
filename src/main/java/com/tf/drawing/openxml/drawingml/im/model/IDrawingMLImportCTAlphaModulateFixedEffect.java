package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositivePercentage;

/**
 * Alpha Modulate Fixed Effect
 * 
 * This element specifies an alpha modulate fixed effect. All of the pixels within the input shape will have their alpha values multiplied
 *  by a given percentage.
 */
public interface IDrawingMLImportCTAlphaModulateFixedEffect extends IDrawingMLImportObject 
{

    /**
     * @param amt the amt to set
     */
    public void setAmt(DrawingMLSTPositivePercentage amt);

}
