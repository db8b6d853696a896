/*
 * Parses VML style attribute text into drawing values such as booleans, numbers, twips, colors,
 * points, dimensions, ranges and argument arrays. Most converters split their input with
 * getStringArray, which keeps empty fields, and then read each field through convertNumber or
 * convertFloat, which give 0 for null or unparseable text. convertParams and
 * convertArgumentPointArray use StringTokenizer instead, which drops empty fields. The class keeps
 * no state.
 */
package com.tf.drawing.vml;

import com.tf.awt.Dimension;
import com.tf.awt.Point;
import com.tf.awt.geom.Point2D;
import com.tf.drawing.Argument;
import com.tf.drawing.MSOColor;
import com.tf.drawing.Range;
import com.tf.drawing.vml.util.ST_ColorType;
import com.tf.drawing.vml.util.WUnit;

import java.util.StringTokenizer;
import java.util.Vector;

import org.xml.sax.SAXException;

public class DrawingVmlStyleUtils implements StyleInfoConstant {
	/**
	 * Splits value on delimiter, then splits each piece at its first delimiter2 into the two
	 * halves of an ArgumentPoint, so every piece must contain delimiter2; for example, "a:b;c:d"
	 * with ";" and ":" gives (a,b) and (c,d).
	 */
	public static ArgumentPoint[] convertArgumentPointArray(String value,
			String delimiter, String delimiter2) {
		StringTokenizer token = new StringTokenizer(value, delimiter);
		ArgumentPoint[] result = new ArgumentPoint[token.countTokens()];

		for (int index = 0; token.hasMoreTokens(); index++) {
			String str = token.nextToken();
			int delimiter2Index = str.indexOf(delimiter2);
			result[index] = new ArgumentPoint(str.substring(0, delimiter2Index),
					str.substring(delimiter2Index + 1));
		}
		return result;
	}

	/*
	 * boolean
	 */
	public static boolean convertBoolean(String value) {
		if (value == null)
			return false;
		// Only "t" and "true" count as true, ignoring case, so "1" gives false.
		return (value.equalsIgnoreCase("t") || value.equalsIgnoreCase("true"));
	}

	public static MSOColor convertColor(String srcColor) {
		MSOColor colorType;
		try {
			colorType = ST_ColorType.toDrawingValue(srcColor);
		} catch (SAXException e) {
			// Text that ST_ColorType rejects with a SAXException falls back to black instead of
			// propagating.
			colorType = MSOColor.BLACK;
		}

		return colorType;
	}

	public static Dimension convertDimension(String size) {
		String[] sizeStr = getStringArray(size, ",");

		// Exactly two comma-separated parts are needed, so "200,100" gives 200 by 100, while any
		// other count or null input gives null.
		if (sizeStr != null && sizeStr.length == 2) {
			return new Dimension(convertNumber(sizeStr[0]), convertNumber(sizeStr[1]));
		} else {
			return null;
		}
	}

	/*
	 * float
	 */
	public static float convertFloat(String value) {
		if (value != null) {
			try {
				return Float.parseFloat(value);
			} catch (NumberFormatException e) {
				// do nothing
			}
		}
		return 0f;
	}

	/*
	 * int
	 */
	public static int[] convertIntArray(String value) {
		int[] result;
		if (value != null) {
			String[] array = getStringArray(value, ",");

			if (array != null) {
				result = new int[array.length];
				for (int i = 0; i < result.length; i++) {
					// getStringArray keeps empty fields, so "1,,3" yields 1, 0, 3; a non-empty
					// field that is not an integer makes parseInt throw NumberFormatException.
					if (array[i].length() == 0) {
						result[i] = 0;
					} else {
						result[i] = Integer.parseInt(array[i]);
					}
				}
				return result;
			}
		}
		// Only null input reaches here, and it gives a one-element array holding 0.
		result = new int[1];
		return result;
	}

	public static int convertNumber(String strNumber) {
		if (strNumber != null) {
			try {
				return Integer.parseInt(strNumber);
			} catch (NumberFormatException e) {
				// do nothing
			}
		}

		return 0;
	}

	/*
	 * array
	 */
	public static Argument[] convertParams(String str, String delim) {
		Argument[] paramArray;
		String paramStr = str;

		if (paramStr == null) {
			paramArray = null;
		} else {
			// StringTokenizer skips empty tokens, so "1,,2" gives two arguments, not three.
			StringTokenizer token = new StringTokenizer(paramStr, delim);

			paramArray = new Argument[token.countTokens()];

			for (int i = 0; i < paramArray.length; i++) {
				paramArray[i] = Argument.create(token.nextToken());
			}
		}



		return paramArray;
	}

	public static Point convertPoint(String pointStr) {
		String[] pointSet = getStringArray(pointStr, ",");

		if (pointSet != null && pointSet.length == 2) {
			return new Point(convertNumber(pointSet[0]), convertNumber(pointSet[1]));
		}
		return null;
	}

	public static Point2D convertPoint2D(String pointStr) {
		String[] pointSet = getStringArray(pointStr, ",");

		if (pointSet != null && pointSet.length == 2) {
			return new Point2D.Float(convertFloat(pointSet[0]), convertFloat(pointSet[1]));
		}
		else if (pointSet != null && pointSet.length == 1) {
			return new Point2D.Float(convertFloat(pointSet[0]), convertFloat(pointSet[0]));
		}
		else if (pointStr != null && pointStr.length() == 0) {
			return new Point2D.Float(0, 0);
		}

		return null;
	}

	public static Point[] convertPointArray(String pointStr) {
		Point[] points;
		String[] pointSet = getStringArray(pointStr, ",");

		// Null or single-value input yields a two-element array whose entries are null.
		if (pointSet == null || pointSet.length < 2) {
			points = new Point[2];
		} else {
			// Values are taken in x,y pairs, and with an odd count the last value is dropped, so
			// "1,2,3" gives only (1,2).
			points = new Point[(pointSet.length / 2)];

			for (int i = 0; i < points.length; i++) {
				points[i] = new Point(convertNumber(pointSet[i * 2]), convertNumber(pointSet[i * 2 + 1]));
			}
		}
		return points;
	}

	public static Point convertPointTwip(String pointStr) {
		String[] pointSet = getStringArray(pointStr, ",");

		if (pointSet != null && pointSet.length == 2) {
			return new Point(convertTwip(pointSet[0]), convertTwip(pointSet[1]));
		}
		return null;
	}

	public static Range convertRange(String str) {
		// The input must hold at least two non-empty comma-separated parts, and only the first two
		// become the range ends.
		Argument[] paramArg = convertParams(str, ",");
		return new Range(paramArg[0], paramArg[1]);
	}

	public static int convertTwip(String value) {
		int result = 0;
		if (value != null) {
			// The first unit string in WUnit.UNIT_STR order found anywhere in the value wins, and
			// the text before it is parsed as a float and converted by WUnit.
			for (int i = 0; i < WUnit.UNIT_STR.length; i++) {
				int ui = value.indexOf(WUnit.UNIT_STR[i]);
				if (ui != -1) {
					value = value.substring(0, ui);
					result = new WUnit(i, convertFloat(value)).getTwipValue();
					return result;
				}
			}
		}
		// Without a unit the value is read as a plain integer, and null or unparseable text,
		// including decimals, leaves 0.
		try {
			result = Integer.parseInt(value);
		} catch (Exception e) {
		}
		return result;
	}

	public static int getIndexOfString(String str, String[] strArray) {
		return getIndexOfString(str, strArray, 0);
	}

	/**
	 * 문자열 배열에서 찾고자하는 문자열이 있는 인덱스를 반환함. str이 null값이거나, strArray가 null값이거나, str이 strArray에 존재하지
	 * 않는경우, ret값을 반환함
	 * 
	 * @param str
	 *            찾고자 하는 문자열
	 * @param strArray
	 *            문자열 배열
	 * @param ret
	 *            찾지 못했을때 반환하는 값
	 * @return
	 */
	public static int getIndexOfString(String str, String[] strArray, int ret) {
		if (str == null)
			return ret;

		if (strArray == null)
			return ret;
		for (int i = 0; i < strArray.length; i++) {
			if (str.equals(strArray[i]))
				return i;
		}
		return ret;
	}

	/**
	 * Splits on the literal separator and keeps empty fields: "a,,b" gives [a, "", b], "a," gives
	 * [a, ""], and "" gives one empty string. It returns null only for null arguments.
	 */
	public static String[] getStringArray(String strValues, String separator) {
		if (strValues == null || separator == null) {
			return null;
		}

		Vector array = new Vector();
		int start = 0;
		while (true) {
			int index = strValues.indexOf(separator, start);
			if (index == -1) {
				array.addElement(strValues.substring(start));
				String[] result = new String[array.size()];

				for (int i = 0; i < result.length; i++) {
					result[i] = (String) array.get(i);
				}
				return result;
			} else {
				array.addElement(strValues.substring(start, index));
				start = index + separator.length();

			}

		}

	}
}
