/*
 * Gives a name to one color held in a color choice object, and the color setters forward to that
 * object.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_CustomColor 
 * Custom Color
 */
public class DrawingMLCTCustomColor extends DrawingMLObject{
    
    /**
     * setEGColorChoice must run before any color setter, because each one would otherwise throw
     * NullPointerException on this null field.
     */
    private DrawingMLEGColorChoice _EG_ColorChoice = null; 
    
    private String name = null; 

    public void setEGColorChoice(DrawingMLEGColorChoice colorChoice) {
        this._EG_ColorChoice = colorChoice;
    }

    public void setHslClr(DrawingMLCTHslColor hslClr) {
        _EG_ColorChoice.setHslClr(hslClr);
    }
    
    /**
     * The name does not depend on the color choice, so it may be set before or after it.
     */
    public void setName(String name) {
        this.name = name;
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
