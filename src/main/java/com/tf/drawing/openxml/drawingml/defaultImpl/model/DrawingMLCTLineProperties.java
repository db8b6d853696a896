/*
 * Holds the outline properties of one line. Three grouped choice objects cover fill, dash and
 * join, and two end properties cover the head and tail. An extension list and four simple values
 * cover width, cap, compound style and pen alignment. Every field starts null and changes only
 * through its setter, which overwrites the earlier value without checking it. A null from a getter
 * therefore means the value was never set, or was set to null. Getters return the stored objects
 * themselves, not copies.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCompoundLine;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLineCap;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLineWidth;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPenAlignment;

/**
 * <code>a:ln</code>
 */
public class DrawingMLCTLineProperties extends DrawingMLObject {
    /**
     * Each group field holds one whole choice object, so a later setter call replaces the earlier
     * object instead of merging into it.
     */
    private DrawingMLEGLineFillProperties _EG_LineFillProperties = null;
    private DrawingMLEGLineDashProperties _EG_LineDashProperties = null;
    private DrawingMLEGLineJoinProperties _EG_LineJoinProperties = null;
    /**
     * Head and tail ends share one type but live in separate fields, so setting one never changes
     * the other.
     */
    private DrawingMLCTLineEndProperties headEnd = null;
    private DrawingMLCTLineEndProperties tailEnd = null;
    private DrawingMLCTOfficeArtExtensionList extLst = null;

    /**
     * Null in these four fields means the value was not stated, because no default is filled in
     * here.
     */
    private DrawingMLSTLineWidth w = null;
    private DrawingMLSTLineCap cap = null;
    private DrawingMLSTCompoundLine cmpd = null;
    private DrawingMLSTPenAlignment algn = null;

    public DrawingMLSTLineCap getCap() {
        return this.cap;
    }

    public DrawingMLSTCompoundLine getCmpd() {
        return this.cmpd;
    }

    /**
     * Returns the same object last passed to setEGLineDashProperties, or null if none was stored.
     */
    public DrawingMLEGLineDashProperties getEGLineDashProperties() {
        return this._EG_LineDashProperties;
    }

    public DrawingMLEGLineFillProperties getEGLineFillProperties() {
        return this._EG_LineFillProperties;
    }

    public DrawingMLEGLineJoinProperties getEGLineJoinProperties() {
        return this._EG_LineJoinProperties;
    }

    public DrawingMLCTLineEndProperties getHeadEnd() {
        return this.headEnd;
    }

    public DrawingMLCTLineEndProperties getTailEnd() {
        return this.tailEnd;
    }

    public DrawingMLSTLineWidth getW() {
        return this.w;
    }

    /**
     * @param algn
     *            the algn to set
     */
    public void setAlgn(DrawingMLSTPenAlignment algn) {
        this.algn = algn;
    }

    /**
     * @param cap
     *            the cap to set
     * 
     */
    public void setCap(DrawingMLSTLineCap cap) {
        this.cap = cap;
    }

    /**
     * @param cmpd
     *            the cmpd to set
     * 
     */
    public void setCmpd(DrawingMLSTCompoundLine cmpd) {
        this.cmpd = cmpd;
    }

    /**
     * @param properties
     *            the eG_LineDashProperties to set
     * 
     */
    public void setEGLineDashProperties(DrawingMLEGLineDashProperties properties) {
        // Replaces any earlier dash choice outright; passing null clears it.
        this._EG_LineDashProperties = properties;
    }

    /**
     * @param properties
     *            the eG_LineFillProperties to set
     * 
     */
    public void setEGLineFillProperties(DrawingMLEGLineFillProperties properties) {
        this._EG_LineFillProperties = properties;
    }

    /**
     * @param properties
     *            the eG_LineJoinProperties to set
     * 
     */
    public void setEGLineJoinProperties(DrawingMLEGLineJoinProperties properties) {
        this._EG_LineJoinProperties = properties;
    }

    /**
     * @param extLst
     *            the extLst to set
     * 
     */
    public void setExtLst(DrawingMLCTOfficeArtExtensionList extLst) {
        this.extLst = extLst;
    }

    /**
     * @param headEnd
     *            the headEnd to set
     * 
     */
    public void setHeadEnd(DrawingMLCTLineEndProperties headEnd) {
        this.headEnd = headEnd;
    }

    /**
     * @param tailEnd
     *            the tailEnd to set
     * 
     */
    public void setTailEnd(DrawingMLCTLineEndProperties tailEnd) {
        this.tailEnd = tailEnd;
    }

    /**
     * @param w
     *            the w to set
     * 
     */
    public void setW(DrawingMLSTLineWidth w) {
        this.w = w;
    }
}
