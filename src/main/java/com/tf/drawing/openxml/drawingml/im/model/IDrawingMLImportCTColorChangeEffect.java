package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * Color Change Effect
 * 
 * This element specifies a color change effect. This effect defines two colors: "from" and "to".
 * For each of the pixels in the input shape, if the color is close enough to the "from" color, then the pixel is replaced with the "to" color.
 * 
 */
public interface IDrawingMLImportCTColorChangeEffect extends IDrawingMLImportObject 
{

    /**
     * @param clrFrom the clrFrom to set
     */
    public void setClrFrom(IDrawingMLImportCTColor clrFrom);

    /**
     * @param clrTo the clrTo to set
     */
    public void setClrTo(IDrawingMLImportCTColor clrTo);

    /**
     * @param useA the useA to set
     */
    public void setUseA(Boolean useA);

}
