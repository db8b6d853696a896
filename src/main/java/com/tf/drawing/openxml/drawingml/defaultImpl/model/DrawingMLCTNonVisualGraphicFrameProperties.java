/*
 * Holds the optional frame locking settings and extension list of a graphic frame's non-visual
 * properties. Both fields start null, and each setter overwrites its own field.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * <code>a:cNvGraphicFramePr</code>
 */
public class DrawingMLCTNonVisualGraphicFrameProperties extends DrawingMLObject {
    private DrawingMLCTGraphicalObjectFrameLocking graphicFrameLocks = null;
    private DrawingMLCTOfficeArtExtensionList extLst = null;

    /**
     * @param extLst
     *            the extLst to set
     */
    public void setExtLst(DrawingMLCTOfficeArtExtensionList extLst) {
        this.extLst = extLst;
    }

    /**
     * @param graphicFrameLocks
     *            the graphicFrameLocks to set
     */
    public void setGraphicFrameLocks(DrawingMLCTGraphicalObjectFrameLocking graphicFrameLocks) {
        // Stores the reference as given; passing null clears an earlier value.
        this.graphicFrameLocks = graphicFrameLocks;
    }

}
