package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * <code>a:cNvPicPr</code>
 *
 */
public class DrawingMLCTNonVisualPictureProperties extends DrawingMLObject {
    /**
     * picLocks and extLst stay null when their child elements are absent.
     */
    private DrawingMLCTPictureLocking picLocks = null;
    private DrawingMLCTOfficeArtExtensionList extLst = null;
    
    /**
     * Boxed Boolean so an absent preferRelativeResize attribute stays null instead of reading as
     * false.
     */
    private Boolean preferRelativeResize = null;

    /**
     * @param extLst the extLst to set
     *
     */
    public void setExtLst(DrawingMLCTOfficeArtExtensionList extLst) {
        this.extLst = extLst;
    }

    /**
     * @param picLocks the picLocks to set
     *
     */
    public void setPicLocks(DrawingMLCTPictureLocking picLocks) {
        this.picLocks = picLocks;
    }

    /**
     * @param preferRelativeResize the preferRelativeResize to set
     *
     */
    public void setPreferRelativeResize(Boolean preferRelativeResize) {
        this.preferRelativeResize = preferRelativeResize;
    }

}
