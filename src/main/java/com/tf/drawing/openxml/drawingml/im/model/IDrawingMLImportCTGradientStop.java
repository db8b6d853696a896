/*
 * One gradient stop: setPos takes its position as a positive fixed percentage, and
 * setEGColorChoice takes the color at that position.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedPercentage;

public interface IDrawingMLImportCTGradientStop extends IDrawingMLImportObject {
    
    public void setPos(DrawingMLSTPositiveFixedPercentage v);
    public void setEGColorChoice(IDrawingMLImportEGColorChoice v);
}
