/*
 * Gathers the settings of a gradient fill: a list of gradient stops, a shade properties group, a
 * tile rectangle, a tile flip mode and a rotate-with-shape flag. The stop list and shade
 * properties can be read back; the others can only be set.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTileFlipMode;

public class DrawingMLCTGradientFillProperties extends DrawingMLObject {

    private DrawingMLCTGradientStopList gsLst = null;
    private DrawingMLEGShadeProperties _EG_ShadeProperties = null;
    private DrawingMLCTRelativeRect tileRect = null;
    private DrawingMLSTTileFlipMode flip = null;
    /**
     * A Boolean wrapper rather than boolean, so null stands for a flag that was not given,
     * distinct from an explicit false.
     */
    private Boolean rotWithShape = null;

    public DrawingMLCTGradientFillProperties() {
    }

    public DrawingMLEGShadeProperties getEGShadeProperties() {
        return _EG_ShadeProperties;
    }

    /**
     * Returns null until setGsLst runs; the stop list is held by reference, so stops added to it
     * later show up here.
     */
    public DrawingMLCTGradientStopList getGsLst() {
        return gsLst;
    }

    public void setEGShadeProperties(
            DrawingMLEGShadeProperties egShadeProperties) {
        this._EG_ShadeProperties = egShadeProperties;
    }

    public void setFlip(DrawingMLSTTileFlipMode flip) {
        this.flip = flip;
    }

    public void setGsLst(DrawingMLCTGradientStopList gsLst) {
        this.gsLst = gsLst;
    }

    public void setRotWithShape(Boolean rotWithShape) {
        this.rotWithShape = rotWithShape;
    }

    public void setTileRect(DrawingMLCTRelativeRect tileRect) {
        this.tileRect = tileRect;
    }
}
