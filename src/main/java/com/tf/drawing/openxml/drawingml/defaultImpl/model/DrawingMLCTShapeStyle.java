package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A_CT_ShapeStyle
 */
public class DrawingMLCTShapeStyle extends DrawingMLObject {
    /**
     * lnRef, fillRef and effectRef share one type. Passing the same object to two setters makes
     * those references share state.
     */
    private DrawingMLCTStyleMatrixReference lnRef = null;
    private DrawingMLCTStyleMatrixReference fillRef = null;
    private DrawingMLCTStyleMatrixReference effectRef = null;
    /**
     * All references start null and are stored as passed.
     */
    private DrawingMLCTFontReference fontRef = null;
    /**
     * @param effectRef The effectRef to set.
     */
    public void setEffectRef(DrawingMLCTStyleMatrixReference effectRef) {
        this.effectRef = effectRef;
    }
    /**
     * @param fillRef The fillRef to set.
     */
    public void setFillRef(DrawingMLCTStyleMatrixReference fillRef) {
        this.fillRef = fillRef;
    }
    /**
     * @param fontRef The fontRef to set.
     */
    public void setFontRef(DrawingMLCTFontReference fontRef) {
        this.fontRef = fontRef;
    }
    /**
     * @param lnRef The lnRef to set.
     */
    public void setLnRef(DrawingMLCTStyleMatrixReference lnRef) {
        this.lnRef = lnRef;
    }
}
