package com.tf.drawing.openxml.drawingml.simpletypes;

import com.tf.drawing.openxml.vml.im.CSS2UnitValue;

/**
 * ST_PositiveCoordinate (Positive Coordinate).
 * <br>
 * This simple type specifies a coordinate value along a single axis in the 2-D space of the compliant
 * drawing application.
 * <br>
 * The DrawingML-specific Positive Coordinate Value (ST_PositiveCoordinate) simple type is a base/primitive
 * type and is defined as a signed 64-bit integer with a minimum exclusive value of zero.
 */
public class DrawingMLSTPositiveCoordinate {
    /**
     * Counts EMUs. Null until set, and setValue stores any Long without checking the above-zero
     * minimum.
     */
    private Long value = null;

    public Long getValue() {
        return value;
    }
    /**
     * Passes the count as a decimal string, for example 914400 becomes "914400.0". Unboxing throws
     * NullPointerException if no value was set.
     */
    public float getValueInTwip() {
        return CSS2UnitValue.twip(Double.toString(value), CSS2UnitValue.Unit.emu);
    }
    public void setValue(Long value) {
        this.value = value;
    }
}
