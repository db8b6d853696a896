/*
 * Wraps one color choice for a solid fill: every color setter and getObject forward to that held
 * choice. So setEGColorChoice with a non-null object must come first; otherwise those calls throw
 * NullPointerException.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A_CT_SolidColorFillProperties
 */
public class DrawingMLCTSolidColorFillProperties extends DrawingMLObject {
    private DrawingMLEGColorChoice _EG_ColorChoice = null;

    public DrawingMLEGColorChoice getEGColorChoice() {
        return _EG_ColorChoice;
    }
    /**
     * Returns whatever the held choice reports from its own getObject, without inspecting or
     * caching it.
     */
    public Object getObject() {
        return _EG_ColorChoice.getObject();
    }
    public void setEGColorChoice(DrawingMLEGColorChoice choice) {
        this._EG_ColorChoice = choice;
    }
    /**
     * Mutates the held choice in place, so any other holder of the same choice object sees the
     * change too.
     */
    public void setHslClr(DrawingMLCTHslColor color) {
        this._EG_ColorChoice.setHslClr(color);
    }
    public void setPrstClr(DrawingMLCTPresetColor color) {
        this._EG_ColorChoice.setPrstClr(color);
    }
    public void setSchemeClr(DrawingMLCTSchemeColor color) {
        this._EG_ColorChoice.setSchemeClr(color);
    }
    public void setScrgbClr(DrawingMLCTScRgbColor color) {
        this._EG_ColorChoice.setScrgbClr(color);
    }
    public void setSrgbClr(DrawingMLCTSRgbColor color) {
        this._EG_ColorChoice.setSrgbClr(color);
    }
    public void setSysClr(DrawingMLCTSystemColor color) {
        this._EG_ColorChoice.setSysClr(color);
    }
}
