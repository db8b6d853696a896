/*
 * Records the locking flags of a graphical object frame (no grouping, drill-down, selection,
 * aspect change, move or resize) plus an extension list. Each is set through its own setter.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLCTGraphicalObjectFrameLocking extends DrawingMLObject {

    private DrawingMLCTOfficeArtExtensionList extLst = null;
    /**
     * Each flag is a Boolean wrapper starting at null, giving three states: true, false and not
     * given. Setters store the value exactly as passed, including null.
     */
    private Boolean noGrp = null;
    private Boolean noDrilldown = null;
    private Boolean noSelect = null;
    private Boolean noChangeAspect = null;
    private Boolean noMove = null;
    private Boolean noResize = null;

    public DrawingMLCTGraphicalObjectFrameLocking() {
    }

    public void setExtLst(DrawingMLCTOfficeArtExtensionList extLst) {
        this.extLst = extLst;
    }

    public void setNoChangeAspect(Boolean noChangeAspect) {
        this.noChangeAspect = noChangeAspect;
    }

    public void setNoDrilldown(Boolean noDrilldown) {
        this.noDrilldown = noDrilldown;
    }

    public void setNoGrp(Boolean noGrp) {
        this.noGrp = noGrp;
    }

    public void setNoMove(Boolean noMove) {
        this.noMove = noMove;
    }

    public void setNoResize(Boolean noResize) {
        this.noResize = noResize;
    }

    public void setNoSelect(Boolean noSelect) {
        this.noSelect = noSelect;
    }
}
