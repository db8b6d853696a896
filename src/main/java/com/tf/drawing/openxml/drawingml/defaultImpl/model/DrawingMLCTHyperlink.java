package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.ReferenceId;

/**
 * <code>a:hlinkClick</code>
 */
public class DrawingMLCTHyperlink extends DrawingMLObject {
    /**
     * Every member starts null; a null value means it was not set on a:hlinkClick, and the getters
     * pass that null straight through.
     */
    private DrawingMLCTEmbeddedWAVAudioFile snd = null;
    private DrawingMLCTOfficeArtExtensionList extLst = null;
    /**
     * The target is held only as a ReferenceId; invalidUrl is a separate string and neither is
     * derived from the other here.
     */
    private ReferenceId rid = null;
    private String invalidUrl = null;
    private String action = null;
    private String tgtFrame = null;
    private String tooltip = null;
    /**
     * Boxed Booleans so that an absent flag reads as null instead of false; unboxing one without a
     * null check throws NullPointerException.
     */
    private Boolean history = null;
    private Boolean highlightClick = null;
    private Boolean endSnd = null;

    public String getAction() {
        return this.action;
    }

    public Boolean getEndSnd() {
        return this.endSnd;
    }

    public Boolean getHighlightClick() {
        return this.highlightClick;
    }

    public Boolean getHistory() {
        return this.history;
    }

    public String getInvalidUrl() {
        return this.invalidUrl;
    }

    public ReferenceId getRid() {
        return this.rid;
    }

    public DrawingMLCTEmbeddedWAVAudioFile getSnd() {
        return this.snd;
    }

    public String getTgtFrame() {
        return this.tgtFrame;
    }

    public String getTooltip() {
        return this.tooltip;
    }

    /**
     * @param action
     *            the action to set
     */
    public void setAction(String action) {
        this.action = action;
    }

    /**
     * @param endSnd
     *            the endSnd to set
     */
    public void setEndSnd(Boolean endSnd) {
        this.endSnd = endSnd;
    }

    /**
     * @param extLst
     *            the extLst to set
     */
    public void setExtLst(DrawingMLCTOfficeArtExtensionList extLst) {
        this.extLst = extLst;
    }

    /**
     * @param highlightClick
     *            the highlightClick to set
     */
    public void setHighlightClick(Boolean highlightClick) {
        this.highlightClick = highlightClick;
    }

    /**
     * @param history
     *            the history to set
     */
    public void setHistory(Boolean history) {
        this.history = history;
    }

    /**
     * @param invalidUrl
     *            the invalidUrl to set
     */
    public void setInvalidUrl(String invalidUrl) {
        this.invalidUrl = invalidUrl;
    }

    /**
     * @param rid
     *            the rid to set
     */
    public void setRid(ReferenceId rid) {
        this.rid = rid;
    }

    /**
     * @param snd
     *            the snd to set
     * 
     */
    public void setSnd(DrawingMLCTEmbeddedWAVAudioFile snd) {
        this.snd = snd;
    }

    /**
     * @param tgtFrame
     *            the tgtFrame to set
     */
    public void setTgtFrame(String tgtFrame) {
        this.tgtFrame = tgtFrame;
    }

    /**
     * @param tooltip
     *            the tooltip to set
     */
    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

}
