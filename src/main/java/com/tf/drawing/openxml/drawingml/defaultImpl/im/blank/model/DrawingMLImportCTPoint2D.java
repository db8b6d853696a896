/*
 * Receives x and y coordinates through setX and setY and stores neither. The object never holds a
 * position, and the two calls may come in any order.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPoint2D;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;

public class DrawingMLImportCTPoint2D
    extends    DrawingMLImportObject
    implements IDrawingMLImportCTPoint2D
{
    public DrawingMLImportCTPoint2D( IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker )
    {
        super( factory, linker);
    }

    @Override
    public void setX( DrawingMLSTCoordinate x)
    {
    }

    /**
     * A y set without an x, or an x without a y, is accepted because nothing is validated.
     */
    @Override
    public void setY( DrawingMLSTCoordinate y)
    {
    }
}
