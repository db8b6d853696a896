/*
 * Wraps a single fixed-percentage value, read with getVal and written with setVal; getVal returns
 * null until setVal has been called.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedPercentage;

public class DrawingMLCTFixedPercentage extends DrawingMLObject {

    private DrawingMLSTFixedPercentage val = null;

    public DrawingMLCTFixedPercentage() {
    }

    public DrawingMLSTFixedPercentage getVal() {
        return val;
    }

    public void setVal(DrawingMLSTFixedPercentage val) {
        this.val = val;
    }
}
