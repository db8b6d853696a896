package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_Percentage (Percentage).
 * <br>
 * This simple type specifies a percentage. Percentages can be expressed in the parsed XML file in
 * either of two formats, a common fraction or a floating point number.
 * For example, 50% when expressed in fraction format is 50000. The thousandths place is used to
 * represent decimal positions in the percentage. In this case, the value is 50.000%.
 * In floating point format, the same percentage is represented as simply 50.000.
 * <br>
 * The DrawingML-specific Percentage simple type is a base/primitive type that is a restriction of the built-in
 * XML Schema integer and counts in 1/1000 of a percent, with 1 representing 1/1000 of a percent (.001%)
 * and 100000 representing 100%.
 */
public class DrawingMLSTPercentage {
    /* Converting value to fraction. */
    public static float SCALE_FACTOR = 100000f;

    /**
     * Stays null until setValue is called; getFloatValue unboxes it and throws
     * NullPointerException while unset.
     */
    private Integer value = null;

    /**
     * Converts 1/1000-percent units to a fraction of one, for example 50000 becomes 0.5, 100000
     * becomes 1.0, and 150000 becomes 1.5.
     */
    public float getFloatValue(){
        return value / SCALE_FACTOR;
    }
    
    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

}
