/*
 * Holds a two-dimensional transform as an offset point, a positive size, a rotation angle and
 * horizontal and vertical flip flags, each null until set. Getters return the stored references as
 * is, so a null flip flag means not given rather than false.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.AutoShape;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAngle;

public class DrawingMLCTTransform2D extends DrawingMLObject {
	
	/**
	 * Count of DrawingMLSTAngle units in one degree; for example, a 90 degree rotation is 90 *
	 * 60000 = 5400000 units, and 45 degrees is 2700000.
	 */
	public static int STAnglePerDegree = 60000; 
    
    private DrawingMLCTPoint2D off = null;
    private DrawingMLCTPositiveSize2D ext = null;
    private DrawingMLSTAngle rot = null;
    private Boolean flipH = null;
    private Boolean flipV = null;
    
    private AutoShape shape = null;
    
    public DrawingMLCTTransform2D() {
        super();
    }

    public DrawingMLCTPositiveSize2D getExt() {
        return ext;
    }

    public Boolean getFlipH() {
        return flipH;
    }

    public Boolean getFlipV() {
        return flipV;
    }

    public DrawingMLCTPoint2D getOff() {
        return off;
    }

    public DrawingMLSTAngle getRot() {
        return rot;
    }

    public void setExt(DrawingMLCTPositiveSize2D ext) {
        this.ext = ext;
    }
    
    public void setFlipH(Boolean flipH) {
        this.flipH = flipH;
    }

    public void setFlipV(Boolean flipV) {
        this.flipV = flipV;
    }

    public void setOff(DrawingMLCTPoint2D off) {
        this.off = off;
    }

    public void setRot(DrawingMLSTAngle rot) {
        this.rot = rot;
    }

}
