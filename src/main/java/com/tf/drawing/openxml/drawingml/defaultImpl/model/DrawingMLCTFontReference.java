/*
 * Holds a font reference: a font collection index plus a color choice. The color setters do not
 * store colors here; each forwards its color to the stored color choice object.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFontCollectionIndex;

public class DrawingMLCTFontReference extends DrawingMLObject{

    /**
     * Must be set through setEGColorChoice before any color setter is called, since each color
     * setter calls into this field and throws NullPointerException while it is still null.
     */
    private DrawingMLEGColorChoice _EG_ColorChoice = null;
    private DrawingMLSTFontCollectionIndex idx = null;

    public void setEGColorChoice(DrawingMLEGColorChoice egColorChoice) {
        _EG_ColorChoice = egColorChoice;
    }

    /**
     * Forwards to the shared color choice, so the color lands in the same object passed to
     * setEGColorChoice and is visible to anyone else holding it.
     */
    public void setHslClr(DrawingMLCTHslColor hslClr) {
        _EG_ColorChoice.setHslClr(hslClr);
    }

    public void setIdx(DrawingMLSTFontCollectionIndex idx) {
        this.idx = idx;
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
