/*
 * Receives a polar adjust handle's seven settings through IDrawingMLImportCTPolarAdjustHandle and
 * drops all of them. The settings are two guide names, a minimum and maximum angle, a minimum and
 * maximum radius, and a position point. Because nothing is stored, the minimums are never compared
 * with the maximums, and the setters may run in any order.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjPoint2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPolarAdjustHandle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTGeomGuideName;

public class DrawingMLImportCTPolarAdjustHandle
    extends    DrawingMLImportObject
    implements IDrawingMLImportCTPolarAdjustHandle
{
    /**
     * Passes factory and linker to DrawingMLImportObject and does no other setup.
     */
    public DrawingMLImportCTPolarAdjustHandle( IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker )
    {
        super( factory, linker);
    }

    @Override
    public void setGdRefAng( DrawingMLSTGeomGuideName angleGuide)
    {
    }

    @Override
    public void setGdRefR( DrawingMLSTGeomGuideName radiusGuide)
    {
    }

    /**
     * The maximum angle is not compared with the minimum angle or with any range.
     */
    @Override
    public void setMaxAng( DrawingMLSTAdjAngle maxAngle)
    {
    }

    @Override
    public void setMaxR( DrawingMLSTAdjCoordinate maxRadius)
    {
    }

    @Override
    public void setMinAng( DrawingMLSTAdjAngle minAngle)
    {
    }

    @Override
    public void setMinR( DrawingMLSTAdjCoordinate minRadius)
    {
    }

    @Override
    public void setPos( IDrawingMLImportCTAdjPoint2D position)
    {
    }
}
