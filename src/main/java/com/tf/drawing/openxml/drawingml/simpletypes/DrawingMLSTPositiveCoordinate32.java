package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_PositiveCoordinate32 (32-Bit Positive Coordinate).
 * <br>
 * This simple type specifies a coordinate value along a single axis in the 2-D space of the compliant
 * drawing application. It is identical to the ST_Coordinate32 simple type except that it is restricted to
 * the positive range only.
 * <br>
 * The DrawingML-specific Positive 32-Bit Coordinate Value (ST_PositiveCoordinate32) simple type is a
 * base/primitive type and is defined as a signed 32-bit integer with a minimum exclusive value of zero.
 */
public class DrawingMLSTPositiveCoordinate32 {
    /**
     * Stored reference is taken as given by setValue, with no check of the zero minimum. The class
     * exposes no getter for it.
     */
    private DrawingMLSTCoordinate32 value = null;

    public void setValue(DrawingMLSTCoordinate32 value) {
        this.value = value;
    }
}
