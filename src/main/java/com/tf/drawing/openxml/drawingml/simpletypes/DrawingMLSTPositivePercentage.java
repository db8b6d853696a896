package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_PositivePercentage (Positive Percentage).
 * <br>
 * This simple type specifies a positive percentage that can be expressed as a floating point number or a fraction.
 * <br>
 * The DrawingML-specific Positive Percentage ( ST_PositivePercentage ) simple type is a restriction of the
 * Percentage type. It is defined as a restriction of ST_Percentage (&#167;20.1.10.40) with minimum value of 0%,
 * no maximum value, and total digits of 6 from the base ST_Percentage type.
 */
public class DrawingMLSTPositivePercentage {

    /**
     * Holds the base percentage as given. Only a zero minimum applies, so 150000 is legal and
     * reads as 1.5 through getFloatValue.
     */
    private DrawingMLSTPercentage value = null;

    public DrawingMLSTPercentage getValue() {
        return value;
    }

    public void setValue(DrawingMLSTPercentage value) {
        this.value = value;
    }
}
