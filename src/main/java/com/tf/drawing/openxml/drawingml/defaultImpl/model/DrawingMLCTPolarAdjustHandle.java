package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTGeomGuideName;

/**
 * This class represents DrawingMLCTPolarAdjustHandle in the DrawingML
 */
public class DrawingMLCTPolarAdjustHandle extends DrawingMLObject {

    /**
     * All fields start null and are set one by one. Nothing here checks that minR is at most maxR,
     * that minAng is at most maxAng, or that a bound is paired with its guide name.
     */
    private DrawingMLCTAdjPoint2D pos = null;
    private DrawingMLSTGeomGuideName gdRefR = null;
    private DrawingMLSTAdjCoordinate minR = null;
    private DrawingMLSTAdjCoordinate maxR = null;
    private DrawingMLSTGeomGuideName gdRefAng = null;
    private DrawingMLSTAdjAngle minAng = null;
    private DrawingMLSTAdjAngle maxAng = null;

    /**
     * Sets the gdRefAng.
     * @param gdRefAng The gdRefAng to set
     */
    public void setGdRefAng(DrawingMLSTGeomGuideName gdRefAng) {
        this.gdRefAng = gdRefAng;
    }


    /**
     * Sets the gdRefR.
     * @param gdRefR The gdRefR to set
     */
    public void setGdRefR(DrawingMLSTGeomGuideName gdRefR) {
        this.gdRefR = gdRefR;
    }


    /**
     * Sets the maxAng.
     * @param maxAng The maxAng to set
     */
    public void setMaxAng(DrawingMLSTAdjAngle maxAng) {
        this.maxAng = maxAng;
    }


    /**
     * Sets the maxR.
     * @param maxR The maxR to set
     */
    public void setMaxR(DrawingMLSTAdjCoordinate maxR) {
        this.maxR = maxR;
    }


    /**
     * Sets the minAng.
     * @param minAng The minAng to set
     */
    public void setMinAng(DrawingMLSTAdjAngle minAng) {
        this.minAng = minAng;
    }


    /**
     * Sets the minR.
     * @param minR The minR to set
     */
    public void setMinR(DrawingMLSTAdjCoordinate minR) {
        this.minR = minR;
    }


    /**
     * Sets the pos.
     * @param pos The pos to set
     */
    public void setPos(DrawingMLCTAdjPoint2D pos) {
        // Stores the given reference; nothing is copied.
        this.pos = pos;
    }

}
