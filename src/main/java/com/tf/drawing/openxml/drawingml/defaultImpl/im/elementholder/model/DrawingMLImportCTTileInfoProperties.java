/*
 * Import-side holder for tile info. Each of the six attribute setters forwards its typed value
 * straight to the DrawingMLCTTileInfoProperties model object created in the constructor. There are
 * no child elements and no linker calls, so values land on the model as given, in whatever order
 * the caller sets them.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTileInfoProperties;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTileInfoProperties;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTRectAlignment;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTileFlipMode;

public class DrawingMLImportCTTileInfoProperties extends
        DrawingMLImportThemeObject< DrawingMLCTTileInfoProperties>
        implements IDrawingMLImportCTTileInfoProperties {

    public DrawingMLImportCTTileInfoProperties(IDrawingMLImportObjectFactory objectFactory,
            IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        // Must be assigned before any setter runs, since every setter reaches the model only
        // through getImplObject().
        this.implObject = new DrawingMLCTTileInfoProperties();
    }

    @Override
    public void setAlgn(DrawingMLSTRectAlignment algn) {
        getImplObject().setAlgn(algn);
    }

    @Override
    public void setFlip(DrawingMLSTTileFlipMode flip) {
        getImplObject().setFlip(flip);
    }

    @Override
    public void setSx(DrawingMLSTPercentage sx) {
        // The scale factors sx and sy stay DrawingMLSTPercentage objects; no conversion to a
        // number happens here.
        getImplObject().setSx(sx);
    }

    @Override
    public void setSy(DrawingMLSTPercentage sy) {
        getImplObject().setSy(sy);
    }

    @Override
    public void setTx(DrawingMLSTCoordinate tx) {
        // The offsets tx and ty are passed on as DrawingMLSTCoordinate values, also without
        // conversion.
        getImplObject().setTx(tx);
    }

    @Override
    public void setTy(DrawingMLSTCoordinate ty) {
        getImplObject().setTy(ty);
    }
}
