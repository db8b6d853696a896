package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjCoordinate;

/**
 * a point on an adjust value.
 */
public interface IDrawingMLImportCTAdjPoint2D extends IDrawingMLImportObject 
{
    /**
     * sets an X point of the point.
     * @param x the x to set
     */
    public void setX(DrawingMLSTAdjCoordinate x);
    
    /**
     * sets a Y point of the point.
     * @param y the y to set
     */
    public void setY(DrawingMLSTAdjCoordinate y);
}
