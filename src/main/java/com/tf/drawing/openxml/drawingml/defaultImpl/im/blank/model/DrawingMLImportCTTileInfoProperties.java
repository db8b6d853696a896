/*
 * Receives the tiling settings of a fill during import (offsets, scales, flip mode and alignment)
 * and keeps none of them. Each setter returns at once, so the settings do not depend on one
 * another, no offset is combined with a scale, and calls may come in any order.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTileInfoProperties;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTRectAlignment;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTileFlipMode;

/**
 * Blank implements of IDrawingMLImportCTTileInfoProperties.
 * 
 */
public class DrawingMLImportCTTileInfoProperties extends DrawingMLImportObject
    implements IDrawingMLImportCTTileInfoProperties {

    /**
     * Hands the factory and linker to the base class.
     */
    public DrawingMLImportCTTileInfoProperties(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker linker) {
        super(importObjectFactory, linker);
    }

    /**
     * Ignores the horizontal offset; the vertical offset setter below does the same.
     */
    public void setTx(DrawingMLSTCoordinate tx) {

    }
    public void setTy(DrawingMLSTCoordinate ty) {

    }
    /**
     * Ignores the horizontal scale, so a zero or negative percentage is neither rejected nor
     * stored; the vertical scale behaves the same way.
     */
    public void setSx(DrawingMLSTPercentage sx) {

    }
    public void setSy(DrawingMLSTPercentage sy) {

    }
    /**
     * The flip mode and the alignment are ignored in the same way.
     */
    public void setFlip(DrawingMLSTTileFlipMode flip) { }
    public void setAlgn(DrawingMLSTRectAlignment algn) { }
}
