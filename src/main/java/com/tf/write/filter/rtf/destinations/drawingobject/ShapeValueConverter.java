package com.tf.write.filter.rtf.destinations.drawingobject;

import com.tf.drawing.MSOColor;
import com.tf.write.filter.rtf.drawing.ShapeProperty;

/**
 * Reads the text of a shape property value ({\sv ...}) as the type the property needs.
 */
public class ShapeValueConverter {

	/** a number; 0 when the text is no number */
	public static int getIntValue(ShapeProperty p, String value) {
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			try {
				return (int) Long.parseLong(value.trim());
			} catch (NumberFormatException e2) {
				return 0;
			}
		}
	}

	/** a 16.16 fixed point number, e.g. 32768 is 0.5 */
	public static double getDivBy65536Value(ShapeProperty p, String value) {
		return getIntValue(p, value) / 65536.0;
	}

	/** a flag: any number but 0 is true */
	public static boolean getBooleanValue(ShapeProperty p, String value) {
		String v = value.trim();
		if ("true".equalsIgnoreCase(v))
			return true;
		return getIntValue(p, v) != 0;
	}

	/** a colour as the Office drawing colour value (0x00bbggrr, or a scheme/system flag) */
	public static MSOColor getMSOColor(ShapeProperty p, String value) {
		return new MSOColor(getIntValue(p, value));
	}
}
