/*
 * Holds a scheme color value and an ordered, initially empty list of color transforms; transforms
 * are only appended and are read back through an iterator over the live list.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTSchemeColorVal;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A_CT_SchemeColor
 */
public class DrawingMLCTSchemeColor extends DrawingMLObject {
    private ArrayList<DrawingMLEGColorTransform> _EG_ColorTransforms = new ArrayList<DrawingMLEGColorTransform>();
    /**
     * Stays null until setVal runs, so getVal returns null before that.
     */
    private DrawingMLSTSchemeColorVal val = null;
    public void addEGColorTransform(DrawingMLEGColorTransform transform) {
        this._EG_ColorTransforms.add(transform);
    }
    public Iterator<DrawingMLEGColorTransform> getEGColorTransforms() {
        return _EG_ColorTransforms.iterator();
    }
    public DrawingMLSTSchemeColorVal getVal() {
        return val;
    }
    public void setVal(DrawingMLSTSchemeColorVal val) {
        this.val = val;
    }
}
