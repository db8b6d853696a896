/*
 * Clamps the red, green, blue and alpha components of a RatioColor into the range 0 to 1, changing
 * the color in place.
 */
package com.tf.drawing.color.operations;

public class ApplyColorLimit implements IColorOperation {

    public void apply(RatioColor color) {
        // Each component is checked against both bounds, so a red of 1.3 becomes 1, a red of -0.2
        // becomes 0, and values already inside the range stay unchanged.
        if (color.getRed() < 0.0f)
            color.setRed(0);
        if (color.getRed() > 1.0f)
            color.setRed(1);

        if (color.getGreen() < 0.0f)
            color.setGreen(0);
        if (color.getGreen() > 1.0f)
            color.setGreen(1);

        if (color.getBlue() < 0.0f)
            color.setBlue(0);
        if (color.getBlue() > 1.0f)
            color.setBlue(1);

        if (color.getAlpha() < 0.0f)
            color.setAlpha(0);
        if (color.getAlpha() > 1.0f)
            color.setAlpha(1);

    }

	
    /*
     * @see com.tf.drawing.color.operations.IColorOperation#clone()
     */
    public IColorOperation clone() {
    	IColorOperation op = null;
		try {
			// If cloning fails, the stack trace is printed and null is returned.
			op = (IColorOperation)super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
    	return op;
    }
}
