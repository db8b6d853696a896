/*
 * Receives the points of a cubic Bezier segment through addPt and keeps none of them. The point
 * count is never checked, and nothing about the curve can be read back.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjPoint2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DCubicBezierTo;

public class DrawingMLImportCTPath2DCubicBezierTo
    extends    DrawingMLImportObject
    implements IDrawingMLImportCTPath2DCubicBezierTo
{
    public DrawingMLImportCTPath2DCubicBezierTo( IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker )
    {
        super( factory, linker);
    }

    /**
     * Repeated calls, or a call with a null point, leave the object unchanged.
     */
    @Override
    public void addPt( IDrawingMLImportCTAdjPoint2D point)
    {
    }
}
