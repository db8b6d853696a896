/*
 * Glow effect import target: setRad takes the glow radius as a positive coordinate, and
 * setEGColorChoice takes the glow color.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;

public interface IDrawingMLImportCTGlowEffect extends IDrawingMLImportObject {
    
    public void setRad(DrawingMLSTPositiveCoordinate v);
    public void setEGColorChoice(IDrawingMLImportEGColorChoice v);
}
