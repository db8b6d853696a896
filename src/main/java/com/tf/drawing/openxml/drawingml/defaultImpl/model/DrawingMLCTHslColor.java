package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * (Hue, Saturation, Luminance Color Model)
 */
public class DrawingMLCTHslColor extends DrawingMLObject {
    /**
     * Transforms keep insertion order, and duplicates are kept. The list is never null, so a color
     * with no transforms yields an empty iterator.
     */
    private ArrayList<DrawingMLEGColorTransform> _EG_ColorTransforms = new ArrayList<DrawingMLEGColorTransform>();
    private DrawingMLSTPositiveFixedAngle hue = null;
    private DrawingMLSTPercentage sat = null;
    private DrawingMLSTPercentage lum = null;

    /**
     * @param transform
     *            the eG_ColorTransform to add
     */
    public void addEGColorTransform(DrawingMLEGColorTransform transform) {
        _EG_ColorTransforms.add(transform);
    }

    /**
     * @return the eG_ColorTransforms
     */
    public Iterator<DrawingMLEGColorTransform> getEGColorTransforms() {
        // Returns the live list's iterator, so its remove() deletes from this color. Adding a
        // transform while iterating makes the next iterator call throw
        // ConcurrentModificationException.
        return _EG_ColorTransforms.iterator();
    }

    /**
     * @return the hue
     */
    public DrawingMLSTPositiveFixedAngle getHue() {
        return hue;
    }

    /**
     * @return the lum
     */
    public DrawingMLSTPercentage getLum() {
        return lum;
    }

    /**
     * @return the sat
     */
    public DrawingMLSTPercentage getSat() {
        return sat;
    }

    /**
     * @param hue
     *            the hue to set
     */
    public void setHue(DrawingMLSTPositiveFixedAngle hue) {
        this.hue = hue;
    }

    /**
     * @param lum
     *            the lum to set
     */
    public void setLum(DrawingMLSTPercentage lum) {
        this.lum = lum;
    }

    /**
     * @param sat
     *            the sat to set
     */
    public void setSat(DrawingMLSTPercentage sat) {
        this.sat = sat;
    }
}
