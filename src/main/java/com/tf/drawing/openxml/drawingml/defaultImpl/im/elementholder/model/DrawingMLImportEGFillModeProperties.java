/*
 * Forwards a stretch or tile fill-mode child to the object linker's mergeProperties during import,
 * with this holder as the target and no name, targeting a DrawingMLEGFillModeProperties model
 * object that the constructor creates.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGFillModeProperties;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStretchInfoProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTileInfoProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillModeProperties;

public class DrawingMLImportEGFillModeProperties 
    extends DrawingMLImportThemeObject<DrawingMLEGFillModeProperties> implements IDrawingMLImportEGFillModeProperties {

    public DrawingMLImportEGFillModeProperties(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objLinker) {
        super(objectFactory, objLinker);
        implObject = new DrawingMLEGFillModeProperties();
    }

    @Override
    public void setStretch(IDrawingMLImportCTStretchInfoProperties stretch) {
        // In this call, stretch and tile differ only by argument type. Neither setter clears or
        // checks the other, so what happens when both arrive rests with the linker.
        getObjectLinker().mergeProperties(this, stretch, null);
    }

    @Override
    public void setTile(IDrawingMLImportCTTileInfoProperties tile) {
        getObjectLinker().mergeProperties(this, tile, null);
    }

}
