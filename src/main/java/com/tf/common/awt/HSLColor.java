package com.tf.common.awt;

/**
 * Conversions between RGB and HSL (hue, saturation, luminance), every value a fraction from 0 to 1; the hue is a
 * fraction of a full turn.
 */
public class HSLColor {

	/**
	 * The red, green and blue of the colour. The hue is taken modulo one turn; saturation and luminance are kept
	 * within 0 to 1.
	 */
	public static float[] HSLtoRGB(float h, float s, float l) {
		h = h % 1.0f;
		if (h < 0) {
			h += 1.0f;
		}
		s = Math.max(0f, Math.min(1f, s));
		l = Math.max(0f, Math.min(1f, l));
		if (s == 0) {
			return new float[] { l, l, l };
		}
		float q = l < 0.5f ? l * (1 + s) : l + s - l * s;
		float p = 2 * l - q;
		return new float[] { hueToRGB(p, q, h + 1f / 3f), hueToRGB(p, q, h), hueToRGB(p, q, h - 1f / 3f) };
	}

	private static float hueToRGB(float p, float q, float h) {
		if (h < 0) {
			h += 1;
		}
		if (h > 1) {
			h -= 1;
		}
		if (6 * h < 1) {
			return p + (q - p) * 6 * h;
		}
		if (2 * h < 1) {
			return q;
		}
		if (3 * h < 2) {
			return p + (q - p) * (2f / 3f - h) * 6;
		}
		return p;
	}

	/**
	 * The hue, saturation and luminance of the colour of the given red, green and blue.
	 */
	public static float[] RGBtoHSL(float r, float g, float b) {
		float max = Math.max(r, Math.max(g, b));
		float min = Math.min(r, Math.min(g, b));
		float l = (max + min) / 2;
		if (max == min) {
			return new float[] { 0f, 0f, l };
		}
		float d = max - min;
		float s = l > 0.5f ? d / (2 - max - min) : d / (max + min);
		float h;
		if (max == r) {
			h = (g - b) / d + (g < b ? 6 : 0);
		} else if (max == g) {
			h = (b - r) / d + 2;
		} else {
			h = (r - g) / d + 4;
		}
		return new float[] { h / 6, s, l };
	}
}
