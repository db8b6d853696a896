package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjAngle;

/**
 * CT_ConnectionSite 
 * Connection Site
 */
public class DrawingMLCTConnectionSite extends DrawingMLObject{
    
    /**
     * Position and angle are independent of each other and null until set.
     */
    private DrawingMLCTAdjPoint2D pos = null;

    private DrawingMLSTAdjAngle ang = null;

    
    /**
     * @return the ang
     */
    public DrawingMLSTAdjAngle getAng() {
        // Returns null if setAng has not been called.
        return ang;
    }

    /**
     * @return the pos
     */
    public DrawingMLCTAdjPoint2D getPos() {
        // Returns null if setPos has not been called.
        return pos;
    }

    /**
     * @param ang the ang to set
     */
    public void setAng(DrawingMLSTAdjAngle ang) {
        this.ang = ang;
    }

    /**
     * @param pos the pos to set
     */
    public void setPos(DrawingMLCTAdjPoint2D pos) {
        this.pos = pos;
    }
    
}
