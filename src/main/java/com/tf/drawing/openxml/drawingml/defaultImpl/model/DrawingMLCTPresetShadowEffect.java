/*
 * Holds a preset shadow: a preset value, a distance, a direction angle and a color choice, each
 * null until its setter runs. The six color setters store nothing here; they forward to the held
 * color choice object. So setEGColorChoice must be called with a non-null choice before any of
 * them, or they throw NullPointerException.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetShadowVal;

/**
 * A_CT_PresetShadowEffect
 */
public class DrawingMLCTPresetShadowEffect extends DrawingMLObject {
    /**
     * All color setters below write into this one object; setEGColorChoice replaces the reference,
     * and colors already forwarded to the previous object are no longer reachable from here.
     */
    private DrawingMLEGColorChoice _EG_ColorChoice = null;
    private DrawingMLSTPresetShadowVal prst = null;
    private DrawingMLSTPositiveCoordinate dist = null;
    private DrawingMLSTPositiveFixedAngle dir = null;
    public DrawingMLSTPositiveFixedAngle getDir() {
        return dir;
    }
    public DrawingMLSTPositiveCoordinate getDist() {
        return dist;
    }
    public DrawingMLEGColorChoice getEGColorChoice() {
        return _EG_ColorChoice;
    }
    public DrawingMLSTPresetShadowVal getPrst() {
        return prst;
    }

    public void setDir(DrawingMLSTPositiveFixedAngle dir) {
        this.dir = dir;
    }
    public void setDist(DrawingMLSTPositiveCoordinate dist) {
        this.dist = dist;
    }
    public void setEGColorChoice(DrawingMLEGColorChoice choice) {
        this._EG_ColorChoice = choice;
    }
    /**
     * Forwards to the held choice instead of reassigning the field, so the choice object decides
     * how this color is kept.
     */
    public void setHslClr(DrawingMLCTHslColor color) {
        this._EG_ColorChoice.setHslClr(color);
    }
    public void setPrst(DrawingMLSTPresetShadowVal prst) {
        this.prst = prst;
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
