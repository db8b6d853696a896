/*
 * Import model for the fill-mode choice of a blip fill, which is either stretch or tile. It
 * records the mode in its own FillFormatContext, and the linker merges that context into the
 * parent blip fill.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.show.im.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FillFormatContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.show.im.ShowDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStretchInfoProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTileInfoProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillModeProperties;

public class DrawingMLImportEGFillModeProperties extends DrawingMLImportObject implements IDrawingMLImportEGFillModeProperties {

    private FillFormatContext fillFormatContext = null;

    public DrawingMLImportEGFillModeProperties(ShowDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        fillFormatContext = objectFactory.createFillFormatContext();
    }

    public FillFormatContext getFillFormatContext() {
        return fillFormatContext;
    }

    /**
     * Stretch leaves the context untouched, so the parent blip fill keeps the fill type it set
     * itself.
     */
    public void setStretch(IDrawingMLImportCTStretchInfoProperties stretch) {
    }

    public void setTile(IDrawingMLImportCTTileInfoProperties tile) {
        // Only the presence of a tile element matters, because its offsets, scale and alignment
        // are not read. It sets fill type 2, which the parent blip fill receives when this object
        // is merged.
        getFillFormatContext().setFillType(2);
    }
}
