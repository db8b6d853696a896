/*
 * Rectangle import target whose four setters each take a DrawingMLSTAdjCoordinate, so every value
 * may be either a fixed coordinate or a guide reference.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjCoordinate;

public interface IDrawingMLImportCTGeomRect extends IDrawingMLImportObject {
    
    public void setL(DrawingMLSTAdjCoordinate v);
    public void setT(DrawingMLSTAdjCoordinate v);
    public void setR(DrawingMLSTAdjCoordinate v);
    public void setB(DrawingMLSTAdjCoordinate v);
}
