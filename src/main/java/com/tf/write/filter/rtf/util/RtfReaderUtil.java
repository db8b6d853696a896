package com.tf.write.filter.rtf.util;

/**
 * Small checks the RTF destinations share.
 */
public class RtfReaderUtil {

	/**
	 * Whether the style name is one of the built-in defaults every document has (Normal,
	 * Default Paragraph Font); null counts as the default.
	 */
	public static boolean isDefaultStyleID(String name) {
		return name == null || name.equalsIgnoreCase("Normal") || name.equalsIgnoreCase("Default Paragraph Font");
	}
}
