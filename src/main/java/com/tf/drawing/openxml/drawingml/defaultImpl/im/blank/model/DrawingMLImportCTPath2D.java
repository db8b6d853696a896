/*
 * Accepts a path's choice entries and its fill, stroke, extrusion, width and height values through
 * IDrawingMLImportCTPath2D, and records none of them. Every method body is empty, so the object
 * keeps only what DrawingMLImportObject holds, and the calls may come in any order.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DChoice;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPathFillMode;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;

public class DrawingMLImportCTPath2D
    extends    DrawingMLImportObject
    implements IDrawingMLImportCTPath2D
{
    /**
     * Passes factory and linker unchanged to DrawingMLImportObject and does no other setup.
     */
    public DrawingMLImportCTPath2D( IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker )
    {
        super( factory, linker);
    }

    /**
     * Each call leaves the object unchanged, including a call with null or with a choice already
     * added.
     */
    @Override
    public void addCTPath2DChoice( IDrawingMLImportCTPath2DChoice choice)
    {
    }

    @Override
    public void setExtrusionOk( Boolean extrusionOk)
    {
    }

    @Override
    public void setFill( DrawingMLSTPathFillMode fillMode)
    {
    }

    @Override
    public void setH( DrawingMLSTPositiveCoordinate height)
    {
    }

    @Override
    public void setStroke( Boolean stroke)
    {
    }

    @Override
    public void setW( DrawingMLSTPositiveCoordinate width)
    {
    }
}
