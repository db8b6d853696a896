/*
 * A gradient fill arrives in pieces. The stops come through setGsLst, and how they are shaded
 * comes as an EGShadeProperties group. Tiling comes through setTileRect and a
 * DrawingMLSTTileFlipMode, and setRotWithShape takes a boxed Boolean that admits null.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTileFlipMode;

public interface IDrawingMLImportCTGradientFillProperties extends IDrawingMLImportObject {
    
    public void setFlip(DrawingMLSTTileFlipMode v);
    public void setRotWithShape(Boolean v);
    public void setGsLst(IDrawingMLImportCTGradientStopList v);
    public void setEGShadeProperties(IDrawingMLImportEGShadeProperties v);
    public void setTileRect(IDrawingMLImportCTRelativeRect v);
}
