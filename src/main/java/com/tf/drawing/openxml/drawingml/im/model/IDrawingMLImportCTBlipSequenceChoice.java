package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * a choice of sequence of blip.
 */
public interface IDrawingMLImportCTBlipSequenceChoice extends IDrawingMLImportObject 
{

    /**
     * @param alphaBiLevel the alphaBiLevel to set
     */
    public void setAlphaBiLevel(IDrawingMLImportCTAlphaBiLevelEffect alphaBiLevel);

    /**
     * @param alphaCeiling the alphaCeiling to set
     */
    public void setAlphaCeiling(IDrawingMLImportCTAlphaCeilingEffect alphaCeiling);

    /**
     * @param alphaFloor the alphaFloor to set
     */
    public void setAlphaFloor(IDrawingMLImportCTAlphaFloorEffect alphaFloor);

    /**
     * @param alphaInv the alphaInv to set
     */
    public void setAlphaInv(IDrawingMLImportCTAlphaInverseEffect alphaInv);

    /**
     * @param alphaMod the alphaMod to set
     */
    public void setAlphaMod(IDrawingMLImportCTAlphaModulateEffect alphaMod);

    /**
     * @param alphaModFix the alphaModFix to set
     */
    public void setAlphaModFix(IDrawingMLImportCTAlphaModulateFixedEffect alphaModFix);

    /**
     * @param alphaRepl the alphaRepl to set
     */
    public void setAlphaRepl(IDrawingMLImportCTAlphaReplaceEffect alphaRepl);

    /**
     * @param biLevel the biLevel to set
     */
    public void setBiLevel(IDrawingMLImportCTBiLevelEffect biLevel);

    /**
     * @param blur the blur to set
     */
    public void setBlur(IDrawingMLImportCTBlurEffect blur);

    /**
     * @param clrChange the clrChange to set
     */
    public void setClrChange(IDrawingMLImportCTColorChangeEffect clrChange);

    /**
     * @param clrRepl the clrRepl to set
     */
    public void setClrRepl(IDrawingMLImportCTColorReplaceEffect clrRepl);

    /**
     * @param duotone the duotone to set
     */
    public void setDuotone(IDrawingMLImportCTDuotoneEffect duotone);

    /**
     * @param fillOverlay the fillOverlay to set
     */
    public void setFillOverlay(IDrawingMLImportCTFillOverlayEffect fillOverlay);

    /**
     * @param grayscl the grayscl to set
     */
    public void setGrayscl(IDrawingMLImportCTGrayscaleEffect grayscl);

    /**
     * @param hsl the hsl to set
     */
    public void setHsl(IDrawingMLImportCTHSLEffect hsl);

    /**
     * @param lum the lum to set
     */
    public void setLum(IDrawingMLImportCTLuminanceEffect lum);

    /**
     * @param tint the tint to set
     */
    public void setTint(IDrawingMLImportCTTintEffect tint);

}
