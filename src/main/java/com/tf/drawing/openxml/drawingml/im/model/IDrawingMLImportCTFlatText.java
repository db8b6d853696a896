/*
 * Flat text import target whose one setter, setZ, takes a DrawingMLSTCoordinate.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;

public interface IDrawingMLImportCTFlatText extends IDrawingMLImportObject {
    
    public void setZ(DrawingMLSTCoordinate v);
}
