package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedPercentage;

/**
 Alpha Replace Effect
 
 This element specifies an alpha replace effect. This effect occurs during the alpha calculations of the shading process.
 The replace color is now set to a defined value and passed to the next effect in the lineup.
 */
public interface IDrawingMLImportCTAlphaReplaceEffect extends IDrawingMLImportObject 
{
    /**
     * @param a the a to set
     */
    public void setA(DrawingMLSTPositiveFixedPercentage a);
}
