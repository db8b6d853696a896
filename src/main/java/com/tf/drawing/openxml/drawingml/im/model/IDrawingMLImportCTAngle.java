package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAngle;

/**
 * an angle.
 */
public interface IDrawingMLImportCTAngle extends IDrawingMLImportObject 
{

    /**
     * @param val the val to set
     */
    public void setVal(DrawingMLSTAngle val);

}
