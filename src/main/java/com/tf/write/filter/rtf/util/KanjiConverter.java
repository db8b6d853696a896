package com.tf.write.filter.rtf.util;

/**
 * Numbering formats of the double-byte (DBNUM) note numbering words. The kind is 0 to 3 for
 * DBNUM1 to DBNUM4; the result is the number format code (INumberFormatValue.FMT_VALUES index)
 * of the language that the code page names, Japanese when it names none.
 */
public class KanjiConverter {

	private static final int[] JAPANESE = { 10, 11, 16, 17 };
	private static final int[] KOREAN = { 41, 42, 43, 44 };
	private static final int[] SIMPLIFIED_CHINESE = { 37, 38, 39, 39 };
	private static final int[] TRADITIONAL_CHINESE = { 33, 34, 35, 36 };

	public static int toXmlNumbering(int kind, int codePage) {
		int[] formats;
		switch (codePage) {
			case 949:
			case 1361:
				formats = KOREAN;
				break;
			case 936:
				formats = SIMPLIFIED_CHINESE;
				break;
			case 950:
				formats = TRADITIONAL_CHINESE;
				break;
			default:
				formats = JAPANESE;
		}
		return formats[Math.max(0, Math.min(kind, formats.length - 1))];
	}
}
