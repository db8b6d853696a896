package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTRectAlignment;

/**
 * A_CT_ReflectionEffect
 */
public class DrawingMLCTReflectionEffect extends DrawingMLObject {
    /**
     * Every field stays null until its setter runs, and null means the attribute was not given.
     * The setters store values as passed and check none against another; stPos against endPos, for
     * example, is never compared.
     */
    private DrawingMLSTPositiveCoordinate blurRad = null;
    private DrawingMLSTPositiveFixedPercentage stA = null;
    private DrawingMLSTPositiveFixedPercentage stPos = null;
    private DrawingMLSTPositiveFixedPercentage endA = null;
    private DrawingMLSTPositiveFixedPercentage endPos = null;
    private DrawingMLSTPositiveCoordinate dist = null;
    private DrawingMLSTPositiveFixedAngle dir = null;
    private DrawingMLSTPositiveFixedAngle fadeDir = null;
    private DrawingMLSTPercentage sx =  null;
    private DrawingMLSTPercentage sy =  null;
    private DrawingMLSTFixedAngle kx =  null;
    private DrawingMLSTFixedAngle ky =  null;
    private DrawingMLSTRectAlignment algn = null;
    /**
     * A Boolean object rather than a primitive, so it has three states: null (not given), TRUE and
     * FALSE. Unboxing it while null throws NullPointerException.
     */
    private Boolean rotWithShape = null;
    /**
     * @param algn The algn to set.
     */
    public void setAlgn(DrawingMLSTRectAlignment algn) {
        this.algn = algn;
    }
    /**
     * @param blurRad The blurRad to set.
     */
    public void setBlurRad(DrawingMLSTPositiveCoordinate blurRad) {
        this.blurRad = blurRad;
    }
    /**
     * @param dir The dir to set.
     */
    public void setDir(DrawingMLSTPositiveFixedAngle dir) {
        this.dir = dir;
    }
    /**
     * @param dist The dist to set.
     */
    public void setDist(DrawingMLSTPositiveCoordinate dist) {
        this.dist = dist;
    }
    /**
     * @param endA The endA to set.
     */
    public void setEndA(DrawingMLSTPositiveFixedPercentage endA) {
        this.endA = endA;
    }
    /**
     * @param endPos The endPos to set.
     */
    public void setEndPos(DrawingMLSTPositiveFixedPercentage endPos) {
        this.endPos = endPos;
    }
    /**
     * @param fadeDir The fadeDir to set.
     */
    public void setFadeDir(DrawingMLSTPositiveFixedAngle fadeDir) {
        this.fadeDir = fadeDir;
    }
    /**
     * @param kx The kx to set.
     */
    public void setKx(DrawingMLSTFixedAngle kx) {
        this.kx = kx;
    }
    /**
     * @param ky The ky to set.
     */
    public void setKy(DrawingMLSTFixedAngle ky) {
        this.ky = ky;
    }
    /**
     * @param rotWithShape The rotWithShape to set.
     */
    public void setRotWithShape(Boolean rotWithShape) {
        // Passing null puts the flag back to not given.
        this.rotWithShape = rotWithShape;
    }
    /**
     * @param stA The stA to set.
     */
    public void setStA(DrawingMLSTPositiveFixedPercentage stA) {
        this.stA = stA;
    }
    /**
     * @param stPos The stPos to set.
     */
    public void setStPos(DrawingMLSTPositiveFixedPercentage stPos) {
        this.stPos = stPos;
    }
    /**
     * @param sx The sx to set.
     */
    public void setSx(DrawingMLSTPercentage sx) {
        this.sx = sx;
    }
    /**
     * @param sy The sy to set.
     */
    public void setSy(DrawingMLSTPercentage sy) {
        this.sy = sy;
    }
}
