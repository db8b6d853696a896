package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * <code>a:cNvCxnSpPr</code>
 */
public class DrawingMLCTNonVisualConnectorProperties extends DrawingMLObject {
    private DrawingMLCTConnectorLocking cxnSpLocks = null;
    /**
     * stCxn and endCxn share a type but mark opposite ends of the connector, so the compiler
     * cannot catch one passed to the other's setter. Each is null when its element is absent.
     */
    private DrawingMLCTConnection stCxn = null;
    private DrawingMLCTConnection endCxn = null;
    private DrawingMLCTOfficeArtExtensionList extLst = null;

    public DrawingMLCTConnection getEndCxn() {
        return endCxn;
    }

    public DrawingMLCTConnection getStCxn() {
        return stCxn;
    }

    /**
     * @param cxnSpLocks
     *            the cxnSpLocks to set
     */
    public void setCxnSpLocks(DrawingMLCTConnectorLocking cxnSpLocks) {
        this.cxnSpLocks = cxnSpLocks;
    }

    /**
     * @param endCxn
     *            the endCxn to set
     */
    public void setEndCxn(DrawingMLCTConnection endCxn) {
        this.endCxn = endCxn;
    }

    /**
     * @param extLst
     *            the extLst to set
     */
    public void setExtLst(DrawingMLCTOfficeArtExtensionList extLst) {
        this.extLst = extLst;
    }

    /**
     * @param stCxn
     *            the stCxn to set
     */
    public void setStCxn(DrawingMLCTConnection stCxn) {
        this.stCxn = stCxn;
    }

}
