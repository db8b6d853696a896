package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
  Alpha Inverse Effect
 
  This element specifies an alpha inverse effect. The alpha value of the input pixel is inverted with respect to a user defined color.
  The inverse of the alpha channel with respect to the user defined color is used as final alpha value.

 */
public interface IDrawingMLImportCTAlphaInverseEffect extends IDrawingMLImportObject 
{
    /**
     * @param eG_ColorChoice the eG_ColorChoice to set
     */
    public void setEGColorChoice(IDrawingMLImportEGColorChoice eG_ColorChoice);
}
