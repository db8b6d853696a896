/*
 * Converts a RatioColor from RGB to HSL in place, storing hue, saturation and luminance in the
 * red, green and blue slots while alpha is left untouched.
 */
package com.tf.drawing.color.operations;

import com.tf.common.awt.HSLColor;

public class RGBtoHSL implements IColorOperation {

	@Override
	public void apply(RatioColor color) {
		float[] hsl = HSLColor.RGBtoHSL(color.getRed(), color.getGreen(), color.getBlue());
		color.setRed(hsl[0]);
		color.setGreen(hsl[1]);
		color.setBlue(hsl[2]);
	}

	@Override
	public IColorOperation clone() {
		IColorOperation obj = null;

		try {
			obj = (IColorOperation)super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

		return obj;
	}
	
}
