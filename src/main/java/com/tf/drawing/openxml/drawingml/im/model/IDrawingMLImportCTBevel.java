package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTBevelPresetType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;

/**
 * A bevel effect.
 */
public interface IDrawingMLImportCTBevel extends IDrawingMLImportObject 
{

    /**
     * @param w the w to set
     */
    public void setW(DrawingMLSTPositiveCoordinate w);

    /**
     * @param h the h to set
     */
    public void setH(DrawingMLSTPositiveCoordinate h);

    /**
     * @param prst the prst to set
     */
    public void setPrst(DrawingMLSTBevelPresetType prst);

}
