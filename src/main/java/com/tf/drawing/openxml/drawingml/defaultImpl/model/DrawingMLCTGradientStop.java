/*
 * Models one gradient stop: a position given as a positive fixed percentage, plus a color choice.
 * getEGColorChoice and getPos return the stored values, and the color setters forward into the
 * stored color choice object.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedPercentage;

public class DrawingMLCTGradientStop extends DrawingMLObject {

    /**
     * Null until setEGColorChoice runs; every color setter dereferences it, so calling setHslClr,
     * setPrstClr, setSchemeClr, setScrgbClr, setSrgbClr or setSysClr first throws
     * NullPointerException.
     */
    private DrawingMLEGColorChoice _EG_ColorChoice = null;
    private DrawingMLSTPositiveFixedPercentage pos = null;

    public DrawingMLCTGradientStop() {
    }

    public DrawingMLEGColorChoice getEGColorChoice() {
        return _EG_ColorChoice;
    }

    public DrawingMLSTPositiveFixedPercentage getPos() {
        return pos;
    }
    
    public void setEGColorChoice(DrawingMLEGColorChoice egColorChoice) {
        this._EG_ColorChoice = egColorChoice;
    }

    /**
     * Changes the color choice object in place, so any other holder of that same object sees the
     * new color too.
     */
    public void setHslClr(DrawingMLCTHslColor hslClr) {
        _EG_ColorChoice.setHslClr(hslClr);
    }

    public void setPos(DrawingMLSTPositiveFixedPercentage pos) {
        this.pos = pos;
    }

    public void setPrstClr(DrawingMLCTPresetColor prstClr) {
        _EG_ColorChoice.setPrstClr(prstClr);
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
