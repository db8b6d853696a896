/*
 * Wraps one color choice. The color setters forward to the held choice object, and getObject reads
 * back whatever that object now holds.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_Color 
 * Color Choices
 */
public class DrawingMLCTColor extends DrawingMLObject{
    
    /**
     * Must be set with setEGColorChoice before any color setter or getObject is called. Those
     * methods dereference it and throw NullPointerException while it is null.
     */
    private DrawingMLEGColorChoice _EG_ColorChoice = null;

    
    
    public DrawingMLEGColorChoice getEGColorChoice() {
        return _EG_ColorChoice;
    }
    
    /**
     * Delegates to the held choice, so the result reflects the latest color setter called on it.
     */
    public Object getObject() {
        return _EG_ColorChoice.getObject();
    }

    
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
