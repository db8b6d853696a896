/*
 * Holds a color as three separate percentage components, red, green and blue, each null until set,
 * plus an ordered list of color transforms. Components and transforms are independent: setting one
 * never touches the others.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A_CT_ScRgbColor
 */
public class DrawingMLCTScRgbColor extends DrawingMLObject {
    /**
     * Never null; transforms accumulate in call order, and getEGColorTransforms returns an
     * iterator over this live list rather than over a snapshot.
     */
    private ArrayList<DrawingMLEGColorTransform> _EG_ColorTransforms = new ArrayList<DrawingMLEGColorTransform>();
    private DrawingMLSTPercentage r = null;
    private DrawingMLSTPercentage g = null;
    private DrawingMLSTPercentage b = null;
    public void addEGColorTransform(DrawingMLEGColorTransform transform) {
        this._EG_ColorTransforms.add(transform);
    }
    public DrawingMLSTPercentage getB() {
        return b;
    }
    public Iterator<DrawingMLEGColorTransform> getEGColorTransforms() {
        return _EG_ColorTransforms.iterator();
    }
    public DrawingMLSTPercentage getG() {
        return g;
    }
    public DrawingMLSTPercentage getR() {
        return r;
    }
    public void setB(DrawingMLSTPercentage b) {
        this.b = b;
    }
    public void setG(DrawingMLSTPercentage g) {
        this.g = g;
    }
    public void setR(DrawingMLSTPercentage r) {
        this.r = r;
    }
}
