package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTRectAlignment;

/**
 * This class represents CT_OuterShadowEffect in the DrawingML
 */
public class DrawingMLCTOuterShadowEffect extends DrawingMLObject {

    /**
     * Holds the shadow color. It stays null until setEGColorChoice runs, and the per-kind color
     * setters below write into this object rather than replacing it.
     */
    private DrawingMLEGColorChoice _EG_ColorChoice = null;
    /**
     * Every attribute field starts null, meaning not set, and its getter returns null until the
     * matching setter runs.
     */
    private DrawingMLSTPositiveCoordinate blurRad = null;
    private DrawingMLSTPositiveCoordinate dist = null;
    private DrawingMLSTPositiveFixedAngle dir = null;
    private DrawingMLSTPercentage sx = null;
    private DrawingMLSTPercentage sy = null;
    private DrawingMLSTFixedAngle kx = null;
    private DrawingMLSTFixedAngle ky = null;
    private DrawingMLSTRectAlignment algn = null;
    /**
     * Boolean rather than boolean, so a value that was never set (null) stays distinct from false.
     */
    private Boolean rotWithShape = null;

    /**
     * Returns the algn.
     * @return DrawingMLSTRectAlignment
     */
    public DrawingMLSTRectAlignment getAlgn() {
        return algn;
    }


    /**
     * Returns the dir.
     * @return DrawingMLSTPositiveFixedAngle
     */
    public DrawingMLSTPositiveFixedAngle getDir() {
        return dir;
    }


    /**
     * Returns the dist.
     * @return DrawingMLSTPositiveCoordinate
     */
    public DrawingMLSTPositiveCoordinate getDist() {
        return dist;
    }

    /**
     * Returns the _EG_ColorChoice.
     * @return DrawingMLEGColorChoice
     */
    public DrawingMLEGColorChoice getEGColorChoice() {
        return _EG_ColorChoice;
    }


    /**
     * Returns the kx.
     * @return DrawingMLSTFixedAngle
     */
    public DrawingMLSTFixedAngle getKx() {
        return kx;
    }


    /**
     * Returns the ky.
     * @return DrawingMLSTFixedAngle
     */
    public DrawingMLSTFixedAngle getKy() {
        return ky;
    }


    /**
     * Returns the sx.
     * @return DrawingMLSTPercentage
     */
    public DrawingMLSTPercentage getSx() {
        return sx;
    }


    /**
     * Returns the sy.
     * @return DrawingMLSTPercentage
     */
    public DrawingMLSTPercentage getSy() {
        return sy;
    }


    /**
     * Sets the algn.
     * @param algn The algn to set
     */
    public void setAlgn(DrawingMLSTRectAlignment algn) {
        this.algn = algn;
    }


    /**
     * Sets the blurRad.
     * @param blurRad The blurRad to set
     */
    public void setBlurRad(DrawingMLSTPositiveCoordinate blurRad) {
        this.blurRad = blurRad;
    }


    /**
     * Sets the dir.
     * @param dir The dir to set
     */
    public void setDir(DrawingMLSTPositiveFixedAngle dir) {
        this.dir = dir;
    }


    /**
     * Sets the dist.
     * @param dist The dist to set
     */
    public void setDist(DrawingMLSTPositiveCoordinate dist) {
        this.dist = dist;
    }


    /**
     * Sets the _EG_ColorChoice.
     * @param _EG_ColorChoice The _EG_ColorChoice to set
     */
    public void setEGColorChoice(DrawingMLEGColorChoice _EG_ColorChoice) {
        // Replaces the whole color choice. Later calls such as setSrgbClr then write into the new
        // object, and the old one is no longer reachable from here.
        this._EG_ColorChoice = _EG_ColorChoice;
    }


    /**
     * Sets the hslClr.
     * @param hslClr The hslClr to set
     */
    public void setHslClr(DrawingMLCTHslColor hslClr) {
        // Delegates to the existing color choice, so setEGColorChoice must be called first. While
        // _EG_ColorChoice is null, this throws NullPointerException. Whether one color kind clears
        // another is decided by DrawingMLEGColorChoice.
        this._EG_ColorChoice.setHslClr(hslClr);
    }


    /**
     * Sets the kx.
     * @param kx The kx to set
     */
    public void setKx(DrawingMLSTFixedAngle kx) {
        this.kx = kx;
    }


    /**
     * Sets the ky.
     * @param ky The ky to set
     */
    public void setKy(DrawingMLSTFixedAngle ky) {
        this.ky = ky;
    }


    /**
     * Sets the prstClr.
     * @param prstClr The prstClr to set
     */
    public void setPrstClr(DrawingMLCTPresetColor prstClr) {
        // Same precondition as setHslClr: the color choice must already be set.
        this._EG_ColorChoice.setPrstClr(prstClr);
    }


    /**
     * Sets the rotWithShape.
     * @param rotWithShape The rotWithShape to set
     */
    public void setRotWithShape(Boolean rotWithShape) {
        this.rotWithShape = rotWithShape;
    }


    /**
     * Sets the schemeClr.
     * @param schemeClr The schemeClr to set
     */
    public void setSchemeClr(DrawingMLCTSchemeColor schemeClr) {
        // Same precondition as setHslClr: the color choice must already be set.
        this._EG_ColorChoice.setSchemeClr(schemeClr);
    }


    /**
     * Sets the scrgbClr.
     * @param scrgbClr The scrgbClr to set
     */
    public void setScrgbClr(DrawingMLCTScRgbColor scrgbClr) {
        // Same precondition as setHslClr: the color choice must already be set.
        this._EG_ColorChoice.setScrgbClr(scrgbClr);
    }


    /**
     * Sets the srgbClr.
     * @param srgbClr The srgbClr to set
     */
    public void setSrgbClr(DrawingMLCTSRgbColor srgbClr) {
        // Same precondition as setHslClr: the color choice must already be set.
        this._EG_ColorChoice.setSrgbClr(srgbClr);
    }


    /**
     * Sets the sx.
     * @param sx The sx to set
     */
    public void setSx(DrawingMLSTPercentage sx) {
        this.sx = sx;
    }


    /**
     * Sets the sy.
     * @param sy The sy to set
     */
    public void setSy(DrawingMLSTPercentage sy) {
        this.sy = sy;
    }


    /**
     * Sets the sysClr.
     * @param sysClr The sysClr to set
     */
    public void setSysClr(DrawingMLCTSystemColor sysClr) {
        // Same precondition as setHslClr: the color choice must already be set.
        this._EG_ColorChoice.setSysClr(sysClr);
    }

}
