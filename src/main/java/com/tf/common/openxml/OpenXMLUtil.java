package com.tf.common.openxml;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class OpenXMLUtil {

	/**
	 * Splits at each delimiter and trims the pieces; empty pieces are kept, so "1,,2" gives
	 * {"1", "", "2"}. A null string gives null.
	 */
	public static String[] parseDelimitedString(String str, String delimiter) {
		if (str == null) {
			return null;
		}
		String[] parts = str.split(Pattern.quote(delimiter), -1);
		for (int i = 0; i < parts.length; i++) {
			parts[i] = parts[i].trim();
		}
		return parts;
	}

	/**
	 * Splits into entries at outerDelimiter, then each trimmed entry at innerDelimiter; with a
	 * whitespace inner delimiter, runs of it count as one. "0 red;1 blue" with " " and ";" gives
	 * {{"0", "red"}, {"1", "blue"}}. A null string gives null.
	 */
	public static String[][] parseDelimitedString(String str, String innerDelimiter, String outerDelimiter) {
		String[] entries = parseDelimitedString(str, outerDelimiter);
		if (entries == null) {
			return null;
		}
		boolean blank = innerDelimiter.trim().length() == 0;
		String[][] result = new String[entries.length][];
		for (int i = 0; i < entries.length; i++) {
			String[] parts = parseDelimitedString(entries[i], innerDelimiter);
			if (blank) {
				ArrayList<String> kept = new ArrayList<String>();
				for (String p : parts) {
					if (p.length() > 0) {
						kept.add(p);
					}
				}
				parts = kept.toArray(new String[kept.size()]);
			}
			result[i] = parts;
		}
		return result;
	}
}
