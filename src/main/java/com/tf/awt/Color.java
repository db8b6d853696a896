package com.tf.awt;

/**
 * An sRGB colour with alpha, held as one ARGB int (the contract of java.awt.Color).
 */
public class Color {

	public static final Color white = new Color(255, 255, 255);
	public static final Color WHITE = white;
	public static final Color lightGray = new Color(192, 192, 192);
	public static final Color gray = new Color(128, 128, 128);
	public static final Color GRAY = gray;
	public static final Color black = new Color(0, 0, 0);
	public static final Color BLACK = black;
	public static final Color red = new Color(255, 0, 0);
	public static final Color yellow = new Color(255, 255, 0);
	public static final Color green = new Color(0, 255, 0);
	public static final Color magenta = new Color(255, 0, 255);
	public static final Color cyan = new Color(0, 255, 255);
	public static final Color CYAN = cyan;
	public static final Color blue = new Color(0, 0, 255);
	public static final Color BLUE = blue;

	private final int value;

	public Color(int r, int g, int b) {
		this(r, g, b, 255);
	}

	public Color(int r, int g, int b, int a) {
		checkComponent(r, "Red");
		checkComponent(g, "Green");
		checkComponent(b, "Blue");
		checkComponent(a, "Alpha");
		value = (a << 24) | (r << 16) | (g << 8) | b;
	}

	/**
	 * An opaque colour from 0xRRGGBB; the top byte is ignored.
	 */
	public Color(int rgb) {
		value = 0xff000000 | rgb;
	}


	/**
	 * An opaque colour from components from 0 to 1.
	 */
	public Color(float r, float g, float b) {
		this((int) (r * 255 + 0.5), (int) (g * 255 + 0.5), (int) (b * 255 + 0.5));
	}

	private static void checkComponent(int v, String name) {
		if (v < 0 || v > 255) {
			throw new IllegalArgumentException("Color parameter outside of expected range: " + name);
		}
	}

	/**
	 * The opaque ARGB int of the given components.
	 */
	public static int rgb(int r, int g, int b) {
		return 0xff000000 | ((r & 0xff) << 16) | ((g & 0xff) << 8) | (b & 0xff);
	}

	public int getRed() {
		return (value >> 16) & 0xff;
	}

	public int getGreen() {
		return (value >> 8) & 0xff;
	}

	public int getBlue() {
		return value & 0xff;
	}

	public int getAlpha() {
		return (value >> 24) & 0xff;
	}

	/**
	 * The colour as 0xAARRGGBB.
	 */
	public int getRGB() {
		return value;
	}

	/**
	 * Converts the components to hue, saturation and brightness, each from 0 to 1.
	 *
	 * @param hsbvals the array to fill, or null for a new one
	 */
	public static float[] RGBtoHSB(int r, int g, int b, float[] hsbvals) {
		if (hsbvals == null) {
			hsbvals = new float[3];
		}
		int max = Math.max(r, Math.max(g, b));
		int min = Math.min(r, Math.min(g, b));
		float brightness = max / 255.0f;
		float saturation = max != 0 ? (float) (max - min) / max : 0;
		float hue;
		if (saturation == 0) {
			hue = 0;
		} else {
			float range = max - min;
			float redc = (max - r) / range;
			float greenc = (max - g) / range;
			float bluec = (max - b) / range;
			if (r == max) {
				hue = bluec - greenc;
			} else if (g == max) {
				hue = 2.0f + redc - bluec;
			} else {
				hue = 4.0f + greenc - redc;
			}
			hue = hue / 6.0f;
			if (hue < 0) {
				hue = hue + 1.0f;
			}
		}
		hsbvals[0] = hue;
		hsbvals[1] = saturation;
		hsbvals[2] = brightness;
		return hsbvals;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Color && ((Color) obj).value == value;
	}

	@Override
	public int hashCode() {
		return value;
	}
}
