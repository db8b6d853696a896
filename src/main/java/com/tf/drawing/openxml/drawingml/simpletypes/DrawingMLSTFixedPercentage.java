/*
 * Holds one DrawingMLSTPercentage, stored and returned as the same reference without checks or
 * conversion.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

public class DrawingMLSTFixedPercentage {

    private DrawingMLSTPercentage value = null;

    public DrawingMLSTPercentage getValue() {
        return value;
    }

    public void setValue(DrawingMLSTPercentage value) {
        this.value = value;
    }


}
