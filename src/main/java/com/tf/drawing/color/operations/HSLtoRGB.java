/*
 * Treats a RatioColor's red, green and blue slots as hue, saturation and luminance and converts
 * them in place to RGB, leaving alpha unchanged.
 */
package com.tf.drawing.color.operations;

import com.tf.common.awt.HSLColor;

public class HSLtoRGB implements IColorOperation {

    public void apply(RatioColor color) {
        // The converted values are written back into the same slots, so afterwards the color holds
        // RGB.
        float[] rgb = HSLColor.HSLtoRGB(color.getRed(), color.getGreen(), color.getBlue());
        color.setRed(rgb[0]);
        color.setGreen(rgb[1]);
        color.setBlue(rgb[2]);

    }

	
    /*
     * @see com.tf.drawing.color.operations.IColorOperation#clone()
     */
    public IColorOperation clone() {
    	IColorOperation op = null;
		try {
			op = (IColorOperation)super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
    	return op;
    }

}
