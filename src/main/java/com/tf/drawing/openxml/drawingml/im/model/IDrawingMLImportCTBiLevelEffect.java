package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedPercentage;

/**
 *  A bi-level effect with a threshold.
 */
public interface IDrawingMLImportCTBiLevelEffect extends IDrawingMLImportObject {

    /**
     * @param thresh the thresh to set
     */
    public void setThresh(DrawingMLSTPositiveFixedPercentage thresh);

}
