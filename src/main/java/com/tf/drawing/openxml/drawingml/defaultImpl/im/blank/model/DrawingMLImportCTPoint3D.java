/*
 * Receives x, y and z coordinates through three setters and keeps none of them. No point is
 * assembled, and any subset of the setters may be called in any order.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPoint3D;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;

public class DrawingMLImportCTPoint3D
    extends    DrawingMLImportObject
    implements IDrawingMLImportCTPoint3D
{
    /**
     * Forwards factory and linker to DrawingMLImportObject.
     */
    public DrawingMLImportCTPoint3D( IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker )
    {
        super( factory, linker);
    }

    @Override
    public void setX( DrawingMLSTCoordinate x)
    {
    }

    @Override
    public void setY( DrawingMLSTCoordinate y)
    {
    }

    /**
     * z is handled like x and y: it is ignored.
     */
    @Override
    public void setZ( DrawingMLSTCoordinate z)
    {
    }
}
