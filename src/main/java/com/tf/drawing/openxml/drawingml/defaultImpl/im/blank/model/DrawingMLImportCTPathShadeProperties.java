/*
 * Takes a path-shade type and a fill-to rectangle through IDrawingMLImportCTPathShadeProperties
 * and ignores both. The two setters may run in either order, or not at all, with the same outcome.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPathShadeProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRelativeRect;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPathShadeType;

public class DrawingMLImportCTPathShadeProperties
    extends    DrawingMLImportObject
    implements IDrawingMLImportCTPathShadeProperties
{
    /**
     * Hands factory and linker to DrawingMLImportObject.
     */
    public DrawingMLImportCTPathShadeProperties( IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker )
    {
        super( factory, linker);
    }

    @Override
    public void setFillToRect( IDrawingMLImportCTRelativeRect fillToRect)
    {
    }

    /**
     * setPath takes a shade type, not a path object, and the value is dropped.
     */
    @Override
    public void setPath( DrawingMLSTPathShadeType shadeType)
    {
    }
}
