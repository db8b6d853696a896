/*
 * Receives the two non-visual parts of a picture, its drawing properties and its picture
 * properties, through IDrawingMLImportCTPictureNonVisual, and discards each one. Either part may
 * be set first, twice or never, with the same result.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNonVisualDrawingProps;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNonVisualPictureProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPictureNonVisual;

public class DrawingMLImportCTPictureNonVisual
    extends    DrawingMLImportObject
    implements IDrawingMLImportCTPictureNonVisual
{
    /**
     * Only passes factory and linker to DrawingMLImportObject.
     */
    public DrawingMLImportCTPictureNonVisual( IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker )
    {
        super( factory, linker);
    }

    @Override
    public void setCNvPicPr( IDrawingMLImportCTNonVisualPictureProperties pictureProperties)
    {
    }

    /**
     * The drawing properties object is neither stored nor inspected.
     */
    @Override
    public void setCNvPr( IDrawingMLImportCTNonVisualDrawingProps drawingProps)
    {
    }
}
