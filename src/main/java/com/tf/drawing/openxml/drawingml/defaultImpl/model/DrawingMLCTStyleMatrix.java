package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A_CT_StyleMatrix
 */
public class DrawingMLCTStyleMatrix extends DrawingMLObject {
    /**
     * The four style lists start null, and the getters return null until the matching setter runs.
     */
    private DrawingMLCTFillStyleList fillStyleLst = null;
    private DrawingMLCTLineStyleList lnStyleLst = null;
    private DrawingMLCTEffectStyleList effectStyleLst = null;
    private DrawingMLCTBackgroundFillStyleList bgFillStyleLst = null;
    /**
     * Set only through setName, and null until then.
     */
    private String name = null;

    /**
     * @return Returns the bgFillStyleLst.
     */
    public DrawingMLCTBackgroundFillStyleList getBgFillStyleLst() {
        // Returns the stored list object itself, so a caller's changes to it change this matrix.
        return bgFillStyleLst;
    }
    /**
     * @return Returns the effectStyleLst.
     */
    public DrawingMLCTEffectStyleList getEffectStyleLst() {
        return effectStyleLst;
    }
    /**
     * @return Returns the fillStyleLst.
     */
    public DrawingMLCTFillStyleList getFillStyleLst() {
        return fillStyleLst;
    }
    /**
     * @return Returns the lnStyleLst.
     */
    public DrawingMLCTLineStyleList getLnStyleLst() {
        return lnStyleLst;
    }
    /**
     * @param bgFillStyleLst The bgFillStyleLst to set.
     */
    public void setBgFillStyleLst(DrawingMLCTBackgroundFillStyleList bgFillStyleLst) {
        // Replacing a list drops this matrix's reference to the previous one. Any object handed
        // out earlier by a getter stays as it was.
        this.bgFillStyleLst = bgFillStyleLst;
    }
    /**
     * @param effectStyleLst The effectStyleLst to set.
     */
    public void setEffectStyleLst(DrawingMLCTEffectStyleList effectStyleLst) {
        this.effectStyleLst = effectStyleLst;
    }
    /**
     * @param fillStyleLst The fillStyleLst to set.
     */
    public void setFillStyleLst(DrawingMLCTFillStyleList fillStyleLst) {
        this.fillStyleLst = fillStyleLst;
    }
    /**
     * @param lnStyleLst The lnStyleLst to set.
     */
    public void setLnStyleLst(DrawingMLCTLineStyleList lnStyleLst) {
        this.lnStyleLst = lnStyleLst;
    }
    /**
     * @param name The name to set.
     */
    public void setName(String name) {
        this.name = name;
    }
}
