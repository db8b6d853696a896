/*
 * Color holding a 24-bit value that is either a concrete RGB value or the automatic color, printed
 * through SColorMgr as a word style name or RGB string. The constants cover AUTO and sixteen named
 * colors.
 */
package com.tf.write.filter.xmlmodel;

import com.tf.write.filter.xmlmodel.vml.SColorMgr;

public final class XColor {

	private int miColor;

	private Type type;

	private static enum Type {
		Auto, RGB,
	}

	private XColor(final int tempColor, final Type theType) {
		// Keeps only the low 24 bits, so 0x12345678 is stored as 0x345678.
		miColor = tempColor & 0xffffff;
		type = theType;
	}

	public XColor(final int tempColor) {
		this(tempColor, Type.RGB);
	}

	public XColor(final int red, final int green, final int blue) {
		// Each channel is masked to a byte before packing, so (0x12, 0x34, 0x56) gives 0x123456.
		this((red & 0xff) << 16 | (green & 0xff) << 8 | (blue & 0xff) << 0, Type.RGB);
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj instanceof XColor) {
			XColor color = (XColor) obj;
			// Auto equals only auto, whatever the stored value; an RGB black and AUTO both store 0
			// and share a hash but are not equal.
			if ((type == Type.Auto) && (color.type == Type.Auto)) {
				return true;
			} else if ((type == Type.RGB) && (color.type == Type.RGB)) {
				return color.miColor == miColor;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public int hashCode() {
		return miColor;
	}

	public String toRGBString() {
		return SColorMgr.getRGBString(miColor);
	}

	public String toString() {
		return type == Type.Auto ? "auto" : SColorMgr.getWordStyleFromRGB(miColor);
	}

	public static final XColor AUTO = new XColor(0, Type.Auto);

	// standard colors
	public static final XColor BLACK = new XColor(0x000000);

	public static final XColor NAVY = new XColor(0x000080);

	public static final XColor MAROON = new XColor(0x800000);

	public static final XColor OLIVE = new XColor(0x808000);

	public static final XColor GREEN = new XColor(0x008000);

	public static final XColor TEAL = new XColor(0x008080);

	public static final XColor BLUE = new XColor(0x0000FF);

	public static final XColor GRAY = new XColor(0x808080);

	public static final XColor RED = new XColor(0xFF0000);

	public static final XColor PURPLE = new XColor(0x800080);

	public static final XColor FUCHSIA = new XColor(0xFF00FF);

	public static final XColor YELLOW = new XColor(0xFFFF00);

	public static final XColor LIME = new XColor(0x00FF00);

	public static final XColor AQUA = new XColor(0x00FFFF);

	public static final XColor SILVER = new XColor(0xC0C0C0);

	public static final XColor WHITE = new XColor(0xFFFFFF);
}
