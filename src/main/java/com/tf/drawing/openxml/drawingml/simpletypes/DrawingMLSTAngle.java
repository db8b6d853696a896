/*
 * Angle stored as an integer in 60000ths of a degree: 5400000 gives 90.0 degrees, and 0.25 of a
 * full turn from getFloatValue.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

public class DrawingMLSTAngle {

    private Integer value = null;

    private double UNIT_PER_DEGREE = 60000.0;

    public float getFloatValue() {
        return value/(360f*(float)UNIT_PER_DEGREE);
    }

    public Integer getValue() {
        return value;
    }

    public double getValueInDegree() {
        return value/UNIT_PER_DEGREE;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

}
