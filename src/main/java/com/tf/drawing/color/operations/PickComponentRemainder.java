/*
 * Reduces one component of a RatioColor to its fractional part once it exceeds 1, picking the
 * component by a Target; the HSL targets reuse the red, green and blue slots, and a null target
 * changes nothing.
 */
package com.tf.drawing.color.operations;

/**
 * Represents a color operation.
 */
public class PickComponentRemainder implements IColorOperation {
	
	private Target target = null;

	public PickComponentRemainder(Target target) {
		this.target = target;
	}
	
	@Override
	public void apply(RatioColor color) {
			
		if (target == Target.RED || target == Target.HUE) {
			
			float f = color.getRed();
			// Above 1 the integer part is dropped, e.g. 2.75 becomes 0.75 and 2.0 becomes 0;
			// exactly 1, smaller and negative values stay unchanged.
			f = (f > 1) ? (f - (int)(f / 1)) : f;
			
			color.setRed(f);
			
		} else if (target == Target.GREEN || target == Target.SATURATION) {
			
			float f = color.getGreen();
			f = (f > 1) ? (f - (int)(f / 1)) : f;
			
			color.setGreen(f);
			
		} else if (target == Target.BLUE || target == Target.LUMINANCE) {
			
			float f = color.getBlue();
			f = (f > 1) ? (f - (int)(f / 1)) : f;
			
			color.setBlue(f);
			
		} else if (target == Target.ALPHA) {
			
			float f = color.getAlpha();
			f = (f > 1) ? (f - (int)(f / 1)) : f;
			
			color.setAlpha(f);
			
		}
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

	public enum Target {
		RED, GREEN, BLUE, ALPHA, HUE, SATURATION, LUMINANCE
	}
	
}
