/*
 * Converts lengths between EMU, twips, points, inches and 96-dpi pixels. Integer results are
 * rounded to the nearest value, while pixel and point results stay fractional.
 */
package com.tf.drawing.util;

/**
 * Unit conversions: 1 inch = 72 points = 1440 twips = 914400 EMU; pixels are taken at 96 dpi.
 */
public class MetricUtil {

	public static final int EMU_PER_INCH = 914400;
	public static final int EMU_PER_POINT = 12700;
	public static final int EMU_PER_TWIP = 635;
	public static final int PIXEL_PER_INCH = 96;

	private MetricUtil() {
	}

	public static int emuToTwip(int emu) {
		// Rounds half up, so 1000 EMU (1.57 twips) gives 2.
		return Math.round(emu / (float) EMU_PER_TWIP);
	}

	public static int emuToTwip(long emu) {
		return (int) Math.round(emu / (double) EMU_PER_TWIP);
	}

	public static int twipToEmu(int twip) {
		// Exact within int range; inputs above 3,381,864 twips overflow the product.
		return twip * EMU_PER_TWIP;
	}

	public static double inchToEmu(double inch) {
		return inch * EMU_PER_INCH;
	}

	public static double emuToPoint(int emu) {
		return emu / (double) EMU_PER_POINT;
	}

	public static int pointToEmu(double point) {
		return (int) Math.round(point * EMU_PER_POINT);
	}

	public static double twipToPixel(int twip) {
		// 1440 twips is one inch, so the result is 96.0 pixels.
		return twip * PIXEL_PER_INCH / 1440.0;
	}

	public static double pointToPixel(float point) {
		return point * PIXEL_PER_INCH / 72.0;
	}

	public static double emuToPixel(long emu) {
		return emu * PIXEL_PER_INCH / (double) EMU_PER_INCH;
	}
}
