/*
 * Holds one picture effect, of one of a fixed set of kinds, in a single untyped slot. Each setter
 * stores its argument there and replaces whatever an earlier setter stored, so the last call
 * decides the kind. getObject hands that value back, and the caller tells its kind with
 * instanceof.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_BlipEffect
 */
public class DrawingMLCTBlipSequenceChoice extends DrawingMLObject{

    /**
     * Null until a setter runs, and a setter given null clears the slot again.
     */
    private Object object = null;
    
    /**
     * For example, after setBlur(b) and then setTint(t), this returns t, and b is no longer held.
     */
    public Object getObject() {
        return object;
    }

    /**
     * Like every setter below, this one overwrites rather than adds, so one instance never holds
     * two effects at once.
     */
    public void setAlphaBiLevel(DrawingMLCTAlphaBiLevelEffect alphaBiLevel) {
        this.object = alphaBiLevel;
    }

    
    public void setAlphaCeiling(DrawingMLCTAlphaCeilingEffect alphaCeiling) {
        this.object = alphaCeiling;
    }

    
    public void setAlphaFloor(DrawingMLCTAlphaFloorEffect alphaFloor) {
        this.object = alphaFloor;
    }

    
    public void setAlphaInv(DrawingMLCTAlphaInverseEffect alphaInv) {
        this.object = alphaInv;
    }

    
    public void setAlphaMod(DrawingMLCTAlphaModulateEffect alphaMod) {
        this.object = alphaMod;
    }

    
    public void setAlphaModFix(DrawingMLCTAlphaModulateFixedEffect alphaModFix) {
        this.object = alphaModFix;
    }

    
    public void setAlphaRepl(DrawingMLCTAlphaReplaceEffect alphaRepl) {
        this.object = alphaRepl;
    }

    
    public void setBiLevel(DrawingMLCTBiLevelEffect biLevel) {
        this.object = biLevel;
    }

    
    public void setBlur(DrawingMLCTBlurEffect blur) {
        this.object = blur;
    }

    
    public void setClrChange(DrawingMLCTColorChangeEffect clrChange) {
        this.object = clrChange;
    }

    
    public void setClrRepl(DrawingMLCTColorReplaceEffect clrRepl) {
        this.object = clrRepl;
    }

    
    public void setDuotone(DrawingMLCTDuotoneEffect duotone) {
        this.object = duotone;
    }

    
    public void setFillOverlay(DrawingMLCTFillOverlayEffect fillOverlay) {
        this.object = fillOverlay;
    }

    
    public void setGrayscl(DrawingMLCTGrayscaleEffect grayscl) {
        this.object = grayscl;
    }

    
    public void setHsl(DrawingMLCTHSLEffect hsl) {
        this.object = hsl;
    }
    
    
    public void setLum(DrawingMLCTLuminanceEffect lum) {
        this.object = lum;
    }

    
    public void setTint(DrawingMLCTTintEffect tint) {
        this.object = tint;
    }
    
}
