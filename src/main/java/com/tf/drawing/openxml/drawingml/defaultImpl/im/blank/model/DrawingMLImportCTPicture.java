/*
 * Receives a picture's three parts, its non-visual properties, blip fill and shape properties,
 * through IDrawingMLImportCTPicture and stores none of them. The parts are not tied to this
 * picture and may be set in any order.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPicture;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPictureNonVisual;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeProperties;

public class DrawingMLImportCTPicture
    extends    DrawingMLImportObject
    implements IDrawingMLImportCTPicture
{
    /**
     * Passes factory and linker to DrawingMLImportObject and does nothing more.
     */
    public DrawingMLImportCTPicture( IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker )
    {
        super( factory, linker);
    }

    @Override
    public void setBlipFill( IDrawingMLImportCTBlipFillProperties blipFill)
    {
    }

    @Override
    public void setNvPicPr( IDrawingMLImportCTPictureNonVisual nonVisual)
    {
    }

    /**
     * Shape properties given here are dropped, like the other two parts.
     */
    @Override
    public void setSpPr( IDrawingMLImportCTShapeProperties shapeProperties)
    {
    }
}
