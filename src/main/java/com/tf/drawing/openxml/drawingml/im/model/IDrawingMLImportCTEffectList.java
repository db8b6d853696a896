/*
 * Receives effects through eight typed setters, one per effect kind. By contrast,
 * IDrawingMLImportCTEffectContainer takes any effect through a single addEGEffect method.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTEffectList extends IDrawingMLImportObject {
    
    public void setBlur(IDrawingMLImportCTBlurEffect v);
    public void setFillOverlay(IDrawingMLImportCTFillOverlayEffect v);
    public void setGlow(IDrawingMLImportCTGlowEffect v);
    public void setInnerShdw(IDrawingMLImportCTInnerShadowEffect v);
    public void setOuterShdw(IDrawingMLImportCTOuterShadowEffect v);
    public void setPrstShdw(IDrawingMLImportCTPresetShadowEffect v);
    public void setReflection(IDrawingMLImportCTReflectionEffect v);
    public void setSoftEdge(IDrawingMLImportCTSoftEdgesEffect v);
}
