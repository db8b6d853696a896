package com.tf.drawing.ui;

/**
 * The geometry of the shadow styles 1 to 20: plain offset shadows (1-8 and 19-20), shadows laid
 * back in perspective (9-12 and 14-16), a double shadow (13) and the emboss and engrave styles
 * (17, 18). An unknown style reads as a plain offset shadow.
 */
public class StyleUIUtil implements StyleUIConstants {

	private StyleUIUtil() {
	}

	private static boolean isPerspective(int id) {
		return (id >= 9 && id <= 12) || (id >= 14 && id <= 16);
	}

	public static int getShadowTypeFromUI(int id) {
		if (isPerspective(id))
			return SHADOW_TYPE_RICH;
		if (id == 13)
			return SHADOW_TYPE_DOUBLE;
		if (id == 17 || id == 18)
			return SHADOW_TYPE_EMBOSS_OR_ENGRAVE;
		return SHADOW_TYPE_OFFSET;
	}

	/** @return the origin of the shadow transform as fractions of the shape, x then y */
	public static double[] getShadowOriginFromUI(int id) {
		if (isPerspective(id)) {
			// laid back styles stand on the bottom edge (9, 10, 14) or the top edge
			boolean bottom = id == 9 || id == 10 || id == 14 || id == 16;
			return new double[] { -0.5, bottom ? 0.5 : -0.5 };
		}
		return new double[] { 0.0, 0.0 };
	}

	public static double getShadowScaleXToXFromUI(int id) {
		return 1.0;
	}

	/** the horizontal shear of a laid back shadow */
	public static double getShadowScaleYToXFromUI(int id) {
		if (!isPerspective(id))
			return 0.0;
		return id % 2 == 0 ? 0.5 : -0.5;
	}

	/** the vertical flattening of a laid back shadow */
	public static double getShadowScaleYToYFromUI(int id) {
		if (!isPerspective(id))
			return 1.0;
		return id >= 14 ? -0.5 : 0.5;
	}

	public static double getShadowPerspectiveYFromUI(int id) {
		if (!isPerspective(id))
			return 0.0;
		return id >= 14 ? 0.0 : 0.0001;
	}
}
