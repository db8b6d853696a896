/*
 * Holds the four edges of a geometry rectangle as adjustable coordinates, l, t, r and b, each set
 * by its own setter.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjCoordinate;

public class DrawingMLCTGeomRect extends DrawingMLObject {

    /**
     * All four start as null and are set independently, so a partly filled rectangle is possible;
     * no check ties r to l or b to t.
     */
    private DrawingMLSTAdjCoordinate l = null;
    private DrawingMLSTAdjCoordinate t = null;
    private DrawingMLSTAdjCoordinate r = null;
    private DrawingMLSTAdjCoordinate b = null;

    public DrawingMLCTGeomRect() {
    }

    public void setB(DrawingMLSTAdjCoordinate b) {
        this.b = b;
    }

    public void setL(DrawingMLSTAdjCoordinate l) {
        this.l = l;
    }

    public void setR(DrawingMLSTAdjCoordinate r) {
        this.r = r;
    }

    public void setT(DrawingMLSTAdjCoordinate t) {
        this.t = t;
    }
}
