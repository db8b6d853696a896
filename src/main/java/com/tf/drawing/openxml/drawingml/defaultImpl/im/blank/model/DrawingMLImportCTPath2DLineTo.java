/*
 * Receives the single end point of a line segment through setPt and discards it. The object
 * carries no coordinate, and its state is only what DrawingMLImportObject gives it.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjPoint2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DLineTo;

public class DrawingMLImportCTPath2DLineTo
    extends    DrawingMLImportObject
    implements IDrawingMLImportCTPath2DLineTo
{
    public DrawingMLImportCTPath2DLineTo( IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker )
    {
        super( factory, linker);
    }

    /**
     * Calling again with another point, or with null, has no effect.
     */
    @Override
    public void setPt( IDrawingMLImportCTAdjPoint2D point)
    {
    }
}
