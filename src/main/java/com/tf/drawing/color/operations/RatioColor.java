/*
 * Holds four float components that color operations read and overwrite in place. The Color
 * constructor scales 0..255 channels down by 255, and toColorObject scales them back with rounding
 * and clamping, so values pushed outside 0..1 by an operation still give a valid Color.
 */
package com.tf.drawing.color.operations;

import com.tf.awt.Color;

/**
 * A color whose red, green, blue and alpha are floats in 0..1 (color operations may also keep
 * other values, such as HSL, in the same slots for a while).
 */
public class RatioColor implements Cloneable {

	private float red;
	private float green;
	private float blue;
	/**
	 * Alpha starts at 1 while the other components start at 0, so the no-arg constructor gives an
	 * opaque black.
	 */
	private float alpha = 1f;

	public RatioColor() {
	}

	public RatioColor(float red, float green, float blue, float alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}

	public RatioColor(Color color) {
		this(color.getRed() / 255f, color.getGreen() / 255f, color.getBlue() / 255f, color.getAlpha() / 255f);
	}

	public float getRed() {
		return red;
	}

	public void setRed(float red) {
		this.red = red;
	}

	public float getGreen() {
		return green;
	}

	public void setGreen(float green) {
		this.green = green;
	}

	public float getBlue() {
		return blue;
	}

	public void setBlue(float blue) {
		this.blue = blue;
	}

	public float getAlpha() {
		return alpha;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	/**
	 * Copies all four components from c into this object, so a step can replace a color's value
	 * without replacing the object.
	 */
	public void set(RatioColor c) {
		red = c.red;
		green = c.green;
		blue = c.blue;
		alpha = c.alpha;
	}

	/**
	 * For example, 0.5 gives round(127.5) = 128, 1.2 gives 306 clamped to 255, and -0.1 gives -25
	 * clamped to 0.
	 */
	private static int to255(float v) {
		return Math.max(0, Math.min(255, Math.round(v * 255f)));
	}

	/** the color with each component clamped to 0..255 */
	public Color toColorObject() {
		return new Color(to255(red), to255(green), to255(blue), to255(alpha));
	}

	@Override
	public Object clone() {
		return new RatioColor(red, green, blue, alpha);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof RatioColor))
			return false;
		RatioColor c = (RatioColor) o;
		return c.red == red && c.green == green && c.blue == blue && c.alpha == alpha;
	}

	@Override
	public int hashCode() {
		return Float.floatToIntBits(red) * 31 * 31 * 31 + Float.floatToIntBits(green) * 31 * 31
				+ Float.floatToIntBits(blue) * 31 + Float.floatToIntBits(alpha);
	}

	@Override
	public String toString() {
		return "RatioColor[" + red + "," + green + "," + blue + "," + alpha + "]";
	}
}
