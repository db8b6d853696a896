/*
 * Holds the color used by a color replace effect inside a color choice object, and every color
 * setter forwards to that object.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_ColorReplaceEffect 
 * Color Replace Effect
 */
public class DrawingMLCTColorReplaceEffect extends DrawingMLObject{
    
    /**
     * Call setEGColorChoice first. Each color setter calls through this field and throws
     * NullPointerException while it is null.
     */
    private DrawingMLEGColorChoice _EG_ColorChoice = null; 

    
    public void setEGColorChoice(DrawingMLEGColorChoice colorChoice) {
        this._EG_ColorChoice = colorChoice;
    }

    public void setHslClr(DrawingMLCTHslColor hslClr) {
        _EG_ColorChoice.setHslClr(hslClr);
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
        this._EG_ColorChoice.setSrgbClr(srgbClr);
    }

    
    public void setSysClr(DrawingMLCTSystemColor sysClr) {
        this._EG_ColorChoice.setSysClr(sysClr);
    }
    
}
