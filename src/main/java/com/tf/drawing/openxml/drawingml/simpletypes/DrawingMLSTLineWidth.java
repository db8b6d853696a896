/*
 * Wraps one DrawingMLSTCoordinate32 value, stored and returned as given with no range check.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

public class DrawingMLSTLineWidth {

    private DrawingMLSTCoordinate32 value = null;

    public DrawingMLSTCoordinate32 getValue() {
        return value;
    }

    public void setValue(DrawingMLSTCoordinate32 value) {
        this.value = value;
    }
}
