/*
 * One stop of a custom dash pattern. setD and setSp each take a DrawingMLSTPositivePercentage.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositivePercentage;

public interface IDrawingMLImportCTDashStop extends IDrawingMLImportObject {
    
    public void setD(DrawingMLSTPositivePercentage v);
    public void setSp(DrawingMLSTPositivePercentage v);
}
