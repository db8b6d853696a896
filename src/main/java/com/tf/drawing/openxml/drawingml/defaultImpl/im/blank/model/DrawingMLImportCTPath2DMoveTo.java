/*
 * Receives the starting point of a move segment through setPt and keeps no copy or reference to
 * it. No position is available from this object afterwards.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjPoint2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DMoveTo;

public class DrawingMLImportCTPath2DMoveTo
    extends    DrawingMLImportObject
    implements IDrawingMLImportCTPath2DMoveTo
{
    public DrawingMLImportCTPath2DMoveTo( IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker )
    {
        super( factory, linker);
    }

    /**
     * Because nothing is stored, a later call neither replaces nor adds to an earlier point.
     */
    @Override
    public void setPt( IDrawingMLImportCTAdjPoint2D point)
    {
    }
}
