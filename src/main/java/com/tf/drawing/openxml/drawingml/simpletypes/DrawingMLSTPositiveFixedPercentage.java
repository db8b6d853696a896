package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_PositiveFixedPercentage (Positive Fixed Percentage).
 * <br>
 * This simple type specifies a positive percentage that can be expressed as a floating point number or a fraction.
 * <br>
 * The DrawingML-specific Positive Fixed Percentage (ST_PositiveFixedPercentage) simple type is a
 * restriction of the Percentage simple type. It is defined as a restriction of ST_Percentage (&#167;20.1.10.40)
 * with minimum value 0%, maximum value 100% and total digits 6 from the base ST_Percentage type.
 */
public class DrawingMLSTPositiveFixedPercentage {

    /**
     * Holds the base percentage as given. The 0 to 100000 bound from the type description is not
     * checked here.
     */
    private DrawingMLSTPercentage value = null;

    public DrawingMLSTPercentage getValue() {
        return value;
    }

    public void setValue(DrawingMLSTPercentage value) {
        this.value = value;
    }
}
