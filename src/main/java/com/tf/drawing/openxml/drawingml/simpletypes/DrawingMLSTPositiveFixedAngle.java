package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_PositiveFixedAngle (Positive Fixed Angle).
 * <br>
 * This simple type specifies a fixed angular value.
 * <br>
 * The DrawingML-specific Positive Fixed Angle ( ST_PositiveFixedAngle ) simple type is a
 * restriction of the Angle simple type. It is defined as a restriction of ST_Angle (
 * &#167;20.1.10.3) with inclusive minimum of 0, inclusive maximum of 21600000, and total digits from the base
 * type of 8. Angle values are positive, measured in 60000ths of a degree, clockwise, with 0 at 3 o'clock.
 */
public class DrawingMLSTPositiveFixedAngle {
    /**
     * The 0 to 21600000 range is not enforced on set. At 60000ths of a degree, 5400000 means 90
     * degrees.
     */
    private DrawingMLSTAngle value = null;

    public DrawingMLSTAngle getValue() {
        return value;
    }
    
    /**
     * Delegates conversion to the wrapped angle and throws NullPointerException when no angle has
     * been set.
     */
    public double getValueInDegree(){
        return value.getValueInDegree();
    }

    public void setValue(DrawingMLSTAngle value) {
        this.value = value;
    }
}
