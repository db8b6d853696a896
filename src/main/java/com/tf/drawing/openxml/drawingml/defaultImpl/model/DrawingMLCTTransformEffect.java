/*
 * Records a transform effect as six optional simple values, each null until its setter runs and
 * stored without checks.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;

public class DrawingMLCTTransformEffect extends DrawingMLObject {
    
    /**
     * sx and sy take DrawingMLSTPercentage, kx and ky take DrawingMLSTFixedAngle, and tx and ty
     * take DrawingMLSTCoordinate, so passing a value to the wrong pair's setter fails to compile
     * rather than storing the wrong type.
     */
    private DrawingMLSTPercentage sx = null;
    private DrawingMLSTPercentage sy = null;
    private DrawingMLSTFixedAngle kx = null;
    private DrawingMLSTFixedAngle ky = null;
    private DrawingMLSTCoordinate tx = null;
    private DrawingMLSTCoordinate ty = null;
    
    public DrawingMLCTTransformEffect() {
        super();
    }

    public void setKx(DrawingMLSTFixedAngle kx) {
        this.kx = kx;
    }

    public void setKy(DrawingMLSTFixedAngle ky) {
        this.ky = ky;
    }

    public void setSx(DrawingMLSTPercentage sx) {
        this.sx = sx;
    }

    public void setSy(DrawingMLSTPercentage sy) {
        this.sy = sy;
    }

    public void setTx(DrawingMLSTCoordinate tx) {
        this.tx = tx;
    }

    public void setTy(DrawingMLSTCoordinate ty) {
        this.ty = ty;
    }
    
}
