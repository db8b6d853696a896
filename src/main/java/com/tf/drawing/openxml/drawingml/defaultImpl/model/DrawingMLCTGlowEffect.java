/*
 * Describes a glow effect as a radius plus a color choice. The color setters do not store colors
 * here; each passes its color to the color choice object given by setEGColorChoice.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;

public class DrawingMLCTGlowEffect extends DrawingMLObject {

    /**
     * Stays null until setEGColorChoice runs; any color setter called before that throws
     * NullPointerException, so callers must set the color choice first.
     */
    private DrawingMLEGColorChoice _EG_ColorChoice = null;
    private DrawingMLSTPositiveCoordinate rad = null;

    public DrawingMLCTGlowEffect() {
    }

    public void setEGColorChoice(DrawingMLEGColorChoice egColorChoice) {
        this._EG_ColorChoice = egColorChoice;
    }

    public void setHslClr(DrawingMLCTHslColor hslClr) {
        _EG_ColorChoice.setHslClr(hslClr);
    }

    public void setPrstClr(DrawingMLCTPresetColor prstClr) {
        _EG_ColorChoice.setPrstClr(prstClr);
    }

    /**
     * The radius is independent of the color and may be set at any time.
     */
    public void setRad(DrawingMLSTPositiveCoordinate rad) {
        this.rad = rad;
    }

    public void setSchemeClr(DrawingMLCTSchemeColor schemeClr) {
        _EG_ColorChoice.setSchemeClr(schemeClr);
    }

    public void setScrgbClr(DrawingMLCTScRgbColor scrgbClr) {
        _EG_ColorChoice.setScrgbClr(scrgbClr);
    }

    public void setSrgbClr(DrawingMLCTSRgbColor srgbClr) {
        _EG_ColorChoice.setSrgbClr(srgbClr);
    }

    public void setSysClr(DrawingMLCTSystemColor sysClr) {
        _EG_ColorChoice.setSysClr(sysClr);
    }
}
