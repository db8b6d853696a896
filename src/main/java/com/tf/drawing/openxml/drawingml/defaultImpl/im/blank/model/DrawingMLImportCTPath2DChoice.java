/*
 * Models one entry of a path's choice list, which may carry a moveTo, lnTo, arcTo, quadBezTo,
 * cubicBezTo or close segment object. Each of the six setters ignores its argument. Setting more
 * than one kind, or the same kind twice, is therefore accepted without any check and leaves
 * nothing to read back.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DArcTo;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DChoice;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DClose;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DCubicBezierTo;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DLineTo;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DMoveTo;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DQuadBezierTo;

public class DrawingMLImportCTPath2DChoice
    extends    DrawingMLImportObject
    implements IDrawingMLImportCTPath2DChoice
{
    /**
     * Forwards factory and linker to DrawingMLImportObject and does nothing else.
     */
    public DrawingMLImportCTPath2DChoice( IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker )
    {
        super( factory, linker);
    }

    /**
     * No reference to the given segment is kept, so the segment cannot be reached through this
     * entry afterwards.
     */
    @Override
    public void setArcTo( IDrawingMLImportCTPath2DArcTo arcTo)
    {
    }

    @Override
    public void setClose( IDrawingMLImportCTPath2DClose close)
    {
    }

    @Override
    public void setCubicBezTo( IDrawingMLImportCTPath2DCubicBezierTo cubicBezierTo)
    {
    }

    @Override
    public void setLnTo( IDrawingMLImportCTPath2DLineTo lineTo)
    {
    }

    @Override
    public void setMoveTo( IDrawingMLImportCTPath2DMoveTo moveTo)
    {
    }

    @Override
    public void setQuadBezTo( IDrawingMLImportCTPath2DQuadBezierTo quadBezierTo)
    {
    }
}
