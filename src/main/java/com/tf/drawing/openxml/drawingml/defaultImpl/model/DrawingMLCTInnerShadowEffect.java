package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

/**
 * <code>a:innerShdw</code>
 */
public class DrawingMLCTInnerShadowEffect extends DrawingMLObject {
    /**
     * Starts null and is assigned only by setEGColorChoice; the color setters below write into
     * this object rather than replacing it.
     */
    private DrawingMLEGColorChoice _EG_ColorChoice = null;
    private DrawingMLSTPositiveCoordinate blurRad = null;
    private DrawingMLSTPositiveCoordinate dist = null;
    private DrawingMLSTPositiveFixedAngle dir = null;

    /**
     * @param blurRad
     *            the blurRad to set
     */
    public void setBlurRad(DrawingMLSTPositiveCoordinate blurRad) {
        this.blurRad = blurRad;
    }

    /**
     * @param dir
     *            the dir to set
     */
    public void setDir(DrawingMLSTPositiveFixedAngle dir) {
        this.dir = dir;
    }

    /**
     * @param dist
     *            the dist to set
     */
    public void setDist(DrawingMLSTPositiveCoordinate dist) {
        this.dist = dist;
    }

    /**
     * @param choice
     *            the eG_ColorChoice to set
     * 
     */
    public void setEGColorChoice(DrawingMLEGColorChoice choice) {
        // Replaces the whole choice, so a color set through the previous choice is no longer
        // reachable from this effect.
        _EG_ColorChoice = choice;
    }

    /**
     * @param hsl
     *            the HSL color model to set to eG_ColorChoice
     */
    public void setHslClr(DrawingMLCTHslColor hsl) {
        // Requires setEGColorChoice to have been called first; while the choice is still null this
        // throws NullPointerException. The same holds for every color setter below.
        _EG_ColorChoice.setHslClr(hsl);
    }

    /**
     * @param presetColor
     *            the preset color to set to eG_ColorChoice
     */
    public void setPrstClr(DrawingMLCTPresetColor presetColor) {
        _EG_ColorChoice.setPrstClr(presetColor);
    }

    /**
     * @param schemeClr
     *            the scheme color to set to eG_ColorChoice
     */
    public void setSchemeClr(DrawingMLCTSchemeColor schemeClr) {
        _EG_ColorChoice.setSchemeClr(schemeClr);
    }

    /**
     * @param scrgbClr
     *            the scRGB color model to set to eG_ColorChoice
     */
    public void setScrgbClr(DrawingMLCTScRgbColor scrgbClr) {
        _EG_ColorChoice.setScrgbClr(scrgbClr);
    }

    /**
     * @param srgbClr
     *            the sRGB color to set to eG_ColorChoice
     */
    public void setSrgbClr(DrawingMLCTSRgbColor srgbClr) {
        _EG_ColorChoice.setSrgbClr(srgbClr);
    }

    /**
     * @param sysClr
     *            the system color to set to eG_ColorChoice
     */
    public void setSysClr(DrawingMLCTSystemColor sysClr) {
        _EG_ColorChoice.setSysClr(sysClr);
    }

}
