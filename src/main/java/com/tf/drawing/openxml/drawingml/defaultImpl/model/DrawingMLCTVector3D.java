/*
 * Holds a three-dimensional vector as three DrawingMLSTCoordinate values dx, dy and dz, each null
 * until its setter runs and stored without checks.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;

public class DrawingMLCTVector3D extends DrawingMLObject {
    
    private DrawingMLSTCoordinate dx = null;
    private DrawingMLSTCoordinate dy = null;
    private DrawingMLSTCoordinate dz = null;
    
    public DrawingMLCTVector3D() {
        super();
    }

    public void setDx(DrawingMLSTCoordinate dx) {
        this.dx = dx;
    }

    public void setDy(DrawingMLSTCoordinate dy) {
        this.dy = dy;
    }

    public void setDz(DrawingMLSTCoordinate dz) {
        this.dz = dz;
    }
    
}
