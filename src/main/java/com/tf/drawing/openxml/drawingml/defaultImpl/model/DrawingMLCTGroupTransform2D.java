package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAngle;

/**
 * <code>a:xfrm</code>
 */
public class DrawingMLCTGroupTransform2D extends DrawingMLObject {
    /**
     * All fields start null, so a value absent from the parsed a:xfrm stays apart from one given
     * explicitly. Getters return that null as is, so callers must null-check.
     */
    private DrawingMLCTPoint2D off = null;
    private DrawingMLCTPositiveSize2D ext = null;
    /**
     * chOff and chExt are stored apart from off and ext, and nothing here relates the two pairs;
     * any mapping between them is left to the caller.
     */
    private DrawingMLCTPoint2D chOff = null;
    private DrawingMLCTPositiveSize2D chExt = null;
    private DrawingMLSTAngle rot = null;
    /**
     * Boxed Boolean rather than boolean, so an unset flip reads as null, not false.
     */
    private Boolean flipH = null;
    private Boolean flipV = null;

    public DrawingMLCTPositiveSize2D getChExt() {
        return this.chExt;
    }

    public DrawingMLCTPoint2D getChOff() {
        return this.chOff;
    }

    public DrawingMLCTPositiveSize2D getExt() {
        return this.ext;
    }

    public Boolean getFlipH() {
        return this.flipH;
    }

    public Boolean getFlipV() {
        return this.flipV;
    }

    public DrawingMLCTPoint2D getOff() {
        return this.off;
    }

    public DrawingMLSTAngle getRot() {
        return this.rot;
    }

    /**
     * @param chExt
     *            the chExt to set
     * 
     */
    public void setChExt(DrawingMLCTPositiveSize2D chExt) {
        this.chExt = chExt;
    }

    /**
     * @param chOff
     *            the chOff to set
     * 
     */
    public void setChOff(DrawingMLCTPoint2D chOff) {
        this.chOff = chOff;
    }

    /**
     * @param ext
     *            the ext to set
     * 
     */
    public void setExt(DrawingMLCTPositiveSize2D ext) {
        this.ext = ext;
    }

    /**
     * @param flipH
     *            the flipH to set
     * 
     */
    public void setFlipH(Boolean flipH) {
        this.flipH = flipH;
    }

    /**
     * @param flipV
     *            the flipV to set
     * 
     */
    public void setFlipV(Boolean flipV) {
        this.flipV = flipV;
    }

    /**
     * @param off
     *            the off to set
     * 
     */
    public void setOff(DrawingMLCTPoint2D off) {
        this.off = off;
    }

    /**
     * @param rot
     *            the rot to set
     * 
     */
    public void setRot(DrawingMLSTAngle rot) {
        this.rot = rot;
    }

}
