/*
 * Describes one connection site of a custom shape. setAng takes a DrawingMLSTAdjAngle and setPos
 * takes an adjustable 2D point.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjAngle;

public interface IDrawingMLImportCTConnectionSite extends IDrawingMLImportObject {
    
    public void setAng(DrawingMLSTAdjAngle v);
    public void setPos(IDrawingMLImportCTAdjPoint2D v);
}
