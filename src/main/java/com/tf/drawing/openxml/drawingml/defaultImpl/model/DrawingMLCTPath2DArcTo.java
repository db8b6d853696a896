package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjCoordinate;

/**
 * This class represents DrawingMLCTPath2DArcTo in the DrawingML
 */
public class DrawingMLCTPath2DArcTo extends DrawingMLObject {

    /**
     * The radii and both angles start null and are set one at a time. A getter returns null for
     * any value never set, so readers must check each one before use.
     */
    private DrawingMLSTAdjCoordinate wR = null;
    private DrawingMLSTAdjCoordinate hR = null;
    private DrawingMLSTAdjAngle stAng = null;
    private DrawingMLSTAdjAngle swAng = null;

    /**
     * Returns the hR.
     * @return DrawingMLSTAdjCoordinate
     */
    public DrawingMLSTAdjCoordinate getHR() {
        return hR;
    }


    /**
     * Returns the stAng.
     * @return DrawingMLSTAdjAngle
     */
    public DrawingMLSTAdjAngle getStAng() {
        // Only returns the stored reference; no default angle is filled in.
        return stAng;
    }


    /**
     * Returns the swAng.
     * @return DrawingMLSTAdjAngle
     */
    public DrawingMLSTAdjAngle getSwAng() {
        return swAng;
    }


    /**
     * Returns the wR.
     * @return DrawingMLSTAdjCoordinate
     */
    public DrawingMLSTAdjCoordinate getWR() {
        return wR;
    }


    /**
     * Sets the hR.
     * @param hR The hR to set
     */
    public void setHR(DrawingMLSTAdjCoordinate hR) {
        this.hR = hR;
    }


    /**
     * Sets the stAng.
     * @param stAng The stAng to set
     */
    public void setStAng(DrawingMLSTAdjAngle stAng) {
        this.stAng = stAng;
    }


    /**
     * Sets the swAng.
     * @param swAng The swAng to set
     */
    public void setSwAng(DrawingMLSTAdjAngle swAng) {
        this.swAng = swAng;
    }


    /**
     * Sets the wR.
     * @param wR The wR to set
     */
    public void setWR(DrawingMLSTAdjCoordinate wR) {
        this.wR = wR;
    }


}
