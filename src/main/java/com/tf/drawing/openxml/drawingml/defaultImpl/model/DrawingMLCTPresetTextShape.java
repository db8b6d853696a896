package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextShapeType;

/**
 * A_CT_PresetTextShape
 */
public class DrawingMLCTPresetTextShape extends DrawingMLObject {
    /**
     * Both fields start null, meaning not given. The setters store what they are passed, so null
     * clears a value.
     */
    private DrawingMLSTTextShapeType prst = null;
    private DrawingMLCTGeomGuideList avLst = null;
    /**
     * @return Returns the prst.
     */
    public DrawingMLSTTextShapeType getPrst() {
        return prst;
    }
    /**
     * @param avLst The avLst to set.
     */
    public void setAvLst(DrawingMLCTGeomGuideList avLst) {
        this.avLst = avLst;
    }
    /**
     * @param prst The prst to set.
     */
    public void setPrst(DrawingMLSTTextShapeType prst) {
        this.prst = prst;
    }
}
