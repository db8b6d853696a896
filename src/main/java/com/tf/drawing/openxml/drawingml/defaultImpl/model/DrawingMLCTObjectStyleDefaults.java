package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * <code>a:objectDefaults</code>
 */
public class DrawingMLCTObjectStyleDefaults extends DrawingMLObject {
    /**
     * spDef, lnDef and txDef share one type, so the compiler cannot catch one passed to the wrong
     * setter. Each stays null when its element is absent.
     */
    private DrawingMLCTDefaultShapeDefinition spDef = null;
    private DrawingMLCTDefaultShapeDefinition lnDef = null;
    private DrawingMLCTDefaultShapeDefinition txDef = null;
    private DrawingMLCTOfficeArtExtensionList extLst = null;

    /**
     * @param extLst
     *            the extLst to set
     */
    public void setExtLst(DrawingMLCTOfficeArtExtensionList extLst) {
        this.extLst = extLst;
    }

    /**
     * @param lnDef
     *            the lnDef to set
     */
    public void setLnDef(DrawingMLCTDefaultShapeDefinition lnDef) {
        this.lnDef = lnDef;
    }

    /**
     * @param spDef
     *            the spDef to set
     */
    public void setSpDef(DrawingMLCTDefaultShapeDefinition spDef) {
        this.spDef = spDef;
    }

    /**
     * @param txDef
     *            the txDef to set
     */
    public void setTxDef(DrawingMLCTDefaultShapeDefinition txDef) {
        this.txDef = txDef;
    }

}
