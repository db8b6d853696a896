package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedPercentage;

/**
 *  This element specifies a simple threshold: any input color with alpha above $thresh is given a 100% alpha result.
 */
public interface IDrawingMLImportCTAlphaBiLevelEffect extends IDrawingMLImportObject 
{

    /**
     * @param thresh the thresh to set
     */
    public void setThresh(DrawingMLSTPositiveFixedPercentage thresh);

}
