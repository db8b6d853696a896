/*
 * Wraps an angle and forwards degree conversion to it, so getValueInDegree throws
 * NullPointerException until a value is set.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

public class DrawingMLSTFixedAngle {

    private DrawingMLSTAngle value = null;

    public DrawingMLSTAngle getValue() {
        return value;
    }

    public double getValueInDegree() {
        return value.getValueInDegree();
    }

    public void setValue(DrawingMLSTAngle value) {
        this.value = value;
    }


}
