/*
 * Holds at most one effect of each kind: blur, fill overlay, glow, inner shadow, outer shadow,
 * preset shadow, reflection and soft edge. Each is stored by its own setter, and only the outer
 * and preset shadows can be read back.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLCTEffectList extends DrawingMLObject {

    /**
     * Each slot starts as null, meaning that effect is absent; calling a setter again replaces the
     * previous effect rather than adding a second one.
     */
    private DrawingMLCTBlurEffect blur = null;
    private DrawingMLCTFillOverlayEffect fillOverlay = null;
    private DrawingMLCTGlowEffect glow = null;
    private DrawingMLCTInnerShadowEffect innerShdw = null;
    private DrawingMLCTOuterShadowEffect outerShdw = null;
    private DrawingMLCTPresetShadowEffect prstShdw = null;
    private DrawingMLCTReflectionEffect reflection = null;
    private DrawingMLCTSoftEdgesEffect softEdge = null;

    public DrawingMLCTEffectList() {
        super();
    }

    /**
     * Returns null when no outer shadow was set, so callers must check before use.
     */
    public DrawingMLCTOuterShadowEffect getOuterShdw() {
        return outerShdw;
    }

    /**
     * Returns null unless setPrstShdw was called; the outer and preset shadow slots are
     * independent, so both may be set at once.
     */
    public DrawingMLCTPresetShadowEffect getPrstShdw() {
        return prstShdw;
    }

    public void setBlur(DrawingMLCTBlurEffect blur) {
        this.blur = blur;
    }

    public void setFillOverlay(DrawingMLCTFillOverlayEffect fillOverlay) {
        this.fillOverlay = fillOverlay;
    }

    public void setGlow(DrawingMLCTGlowEffect glow) {
        this.glow = glow;
    }

    public void setInnerShdw(DrawingMLCTInnerShadowEffect innerShdw) {
        this.innerShdw = innerShdw;
    }

    public void setOuterShdw(DrawingMLCTOuterShadowEffect outerShdw) {
        this.outerShdw = outerShdw;
    }

    public void setPrstShdw(DrawingMLCTPresetShadowEffect prstShdw) {
        this.prstShdw = prstShdw;
    }

    public void setReflection(DrawingMLCTReflectionEffect reflection) {
        this.reflection = reflection;
    }

    public void setSoftEdge(DrawingMLCTSoftEdgesEffect softEdge) {
        this.softEdge = softEdge;
    }

}
