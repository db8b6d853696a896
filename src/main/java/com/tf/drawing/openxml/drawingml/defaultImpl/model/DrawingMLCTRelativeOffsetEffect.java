package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;

/**
 * A_CT_RelativeOffsetEffect
 */
public class DrawingMLCTRelativeOffsetEffect extends DrawingMLObject {
    /**
     * Null means the offset was not given. Each setter stores its value as passed.
     */
    private DrawingMLSTPercentage tx = null;
    private DrawingMLSTPercentage ty = null;
    /**
     * @param tx The tx to set.
     */
    public void setTx(DrawingMLSTPercentage tx) {
        this.tx = tx;
    }
    /**
     * @param ty The ty to set.
     */
    public void setTy(DrawingMLSTPercentage ty) {
        this.ty = ty;
    }
}
