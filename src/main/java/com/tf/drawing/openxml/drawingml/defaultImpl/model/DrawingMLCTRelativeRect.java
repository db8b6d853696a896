package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;

/**
 * A_CT_RelativeRect
 */
public class DrawingMLCTRelativeRect extends DrawingMLObject {
    /**
     * The four edges are stored independently and start null. No setter checks that l and r, or t
     * and b, are consistent with each other.
     */
    private DrawingMLSTPercentage l = null;
    private DrawingMLSTPercentage t = null;
    private DrawingMLSTPercentage r = null;
    private DrawingMLSTPercentage b = null;
    /**
     * @return Returns the l.
     */
    public DrawingMLSTPercentage getL() {
        // Returns the stored object itself, not a copy, and null when the edge was never set.
        return l;
    }
    /**
     * @return Returns the r.
     */
    public DrawingMLSTPercentage getR() {
        return r;
    }
    /**
     * @return Returns the t.
     */
    public DrawingMLSTPercentage getT() {
        return t;
    }
    /**
     * @param b The b to set.
     */
    public DrawingMLSTPercentage getB() {
        return b;
    }

    public void setB(DrawingMLSTPercentage b) {
        this.b = b;
    }
    /**
     * @param l The l to set.
     */
    public void setL(DrawingMLSTPercentage l) {
        this.l = l;
    }
    /**
     * @param r The r to set.
     */
    public void setR(DrawingMLSTPercentage r) {
        this.r = r;
    }
    /**
     * @param t The t to set.
     */
    public void setT(DrawingMLSTPercentage t) {
        this.t = t;
    }
}
