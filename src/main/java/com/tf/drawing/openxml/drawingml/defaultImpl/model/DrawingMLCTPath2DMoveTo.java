package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * This class represents DrawingMLCTPath2DMoveTo in the DrawingML
 */
public class DrawingMLCTPath2DMoveTo extends DrawingMLObject {

    /**
     * The target point. It is null until setPt runs, and getPt returns null until then.
     */
    private DrawingMLCTAdjPoint2D pt = null;

    /**
     * Returns the pt.
     * @return DrawingMLCTAdjPoint2D
     */
    public DrawingMLCTAdjPoint2D getPt() {
        return pt;
    }


    /**
     * Sets the pt.
     * @param pt The pt to set
     */
    public void setPt(DrawingMLCTAdjPoint2D pt) {
        this.pt = pt;
    }

}
