/*
 * Holds an sRGB color value plus an ordered list of color transforms that are appended one at a
 * time and read back through an iterator.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTHexBinary3;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A_CT_SRgbColor
 */
public class DrawingMLCTSRgbColor extends DrawingMLObject {
    /**
     * Starts empty and keeps insertion order and duplicates; the returned iterator runs over this
     * live list, so adding during iteration fails fast.
     */
    private ArrayList<DrawingMLEGColorTransform> _EG_ColorTransforms = new ArrayList<DrawingMLEGColorTransform>();
    private DrawingMLSTHexBinary3 val = null;
    public void addEGColorTransform(DrawingMLEGColorTransform transform) {
        this._EG_ColorTransforms.add(transform);
    }
    public Iterator<DrawingMLEGColorTransform> getEGColorTransforms() {
        return this._EG_ColorTransforms.iterator();
    }
    public DrawingMLSTHexBinary3 getVal() {
        return this.val;
    }
    public void setVal(DrawingMLSTHexBinary3 val) {
        this.val = val;
    }
}
