/*
 * Takes the four arc values of IDrawingMLImportCTPath2DArcTo, two radii and two angles, and drops
 * each one because every setter body is empty. Setting them in any order, or more than once, gives
 * the same result as not setting them.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DArcTo;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjCoordinate;

public class DrawingMLImportCTPath2DArcTo
    extends    DrawingMLImportObject
    implements IDrawingMLImportCTPath2DArcTo
{
    /**
     * Only forwards factory and linker to DrawingMLImportObject.
     */
    public DrawingMLImportCTPath2DArcTo( IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker )
    {
        super( factory, linker);
    }

    @Override
    public void setHR( DrawingMLSTAdjCoordinate heightRadius)
    {
    }

    /**
     * The angle passed here is neither checked nor kept.
     */
    @Override
    public void setStAng( DrawingMLSTAdjAngle startAngle)
    {
    }

    @Override
    public void setSwAng( DrawingMLSTAdjAngle swingAngle)
    {
    }

    @Override
    public void setWR( DrawingMLSTAdjCoordinate widthRadius)
    {
    }
}
