/*
 * Static, stateless helpers for document paths, file-type checks by extension, wildcard matching
 * of cell text and flattening of outline groups. extractNameFromPath and getParentFromPath accept
 * both '\' and '/' as separators. The extension checks ignore case and return false for null.
 * matchWithWildCard turns '*' and '?' in a criterion into a regular expression.
 */
package com.tf.cvcalc.doc.util;

import com.tf.cvcalc.doc.CVGroup;
import com.tf.cvcalc.doc.CVGroupArray;
import com.tf.cvcalc.doc.CVOutline;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class CVCalcDocUtility {

	public static final Locale[] PAGE_NUMBER_FIRST_LIST = new Locale[] {

	Locale.KOREA, Locale.KOREAN };

	/**
	 * no file separator ('\' or '/')
	 */
	public static final String extractNameFromPath(String path) {
		// Example: C:\dir\a.txt gives a.txt. With no separator, lastIndexOf returns -1, so the
		// whole path comes back.
		String normalized = path.replace('\\', '/');
		return normalized.substring(normalized.lastIndexOf('/') + 1);
	}

	public static final String getParentFromPath(String path) {
		// The trailing separator keeps its original form: C:\dir\a.txt gives C:\dir\, and a path
		// with no separator gives an empty string.
		return path.substring(0, path.replace('\\', '/').lastIndexOf("/") + 1);
	}

	public static boolean isFileCSV(String path) {
		// Lowercasing with Locale.US keeps the extension test independent of the default locale's
		// case rules.
		return (path != null && path.toLowerCase(Locale.US).endsWith(".csv"));
	}

	public static boolean isFileXML(String path) {
		return (path != null && path.toLowerCase(Locale.US).endsWith(".xml"));
	}

	public static boolean isFileXLSX(String path) {
		return (path != null && path.toLowerCase(Locale.US).endsWith(".xlsx"));
	}

	public static boolean isFileTXT(String path) {
		return (path != null && path.toLowerCase(Locale.US).endsWith(".txt"));
	}

	public static boolean isFileHTML(String path) {

		return ((path != null) && (path.toLowerCase(Locale.US).endsWith(".htm") || path
				.toLowerCase(Locale.US).endsWith(".html")));

	}

	public static boolean isFileHTTP(String path) {

		return ((path != null) && path.toLowerCase(Locale.US).startsWith("http://"));

	}

	/**
	 * Returns true when any character falls in the space and ASCII punctuation ranges tested.
	 * Letters, digits, '[', '_', '`' and non-ASCII characters do not count, and an empty value
	 * returns false.
	 */
	public static boolean isSpaceCheck(String value) {
		char ch;

		for (int i = 0; i < value.length(); ++i) {
			ch = value.charAt(i);

			if ((ch >= ' ' && ch <= '/') || (ch >= ':' && ch <= '@') || (ch >= '\\' && ch <= '^') || (ch >= '{' && ch <= '~')) {
				return true;
			}
		}
		return false;
	}

	public static boolean shouldBeBraced(String value) {

		// value must be non-empty, since charAt(0) throws otherwise. A leading digit, or any
		// character isSpaceCheck flags, returns true.
		if (Character.isDigit(value.charAt(0)) || isSpaceCheck(value)) {
			return true;
		}
		else {
			return false;
		}
	}

	public static boolean hasWildCard(String value) {
		return (value.indexOf("*") > -1) ? true : ((value.indexOf("?") > -1));
	}

	public static boolean matchWithWildCard(String value, String searchCriteria, boolean regardAsEqStr) {
		// Pattern.quote wraps the criterion in \Q...\E, so each wildcard is spliced in by closing
		// the quote, adding the regex and reopening it; for example a* becomes \Qa\E.*\Q\E.
		String regex = Pattern.quote(searchCriteria);

		int findIndex = 0;
		boolean foundQstar = false;

		// Each '*' becomes ".*" and each '?' becomes ".?", so '?' matches zero or one character.
		// Other characters match literally. Example: "a*b?" matches like "a.*b.?".
		while ((findIndex = regex.indexOf("*", findIndex)) != -1) {
			regex = regex.substring(0, findIndex) + "\\E.*\\Q" + regex.substring(findIndex + 1);
			findIndex += 6; // skip the inserted "\E.*\Q"
			foundQstar = true;
		}

		findIndex = 0;
		while ((findIndex = regex.indexOf("?", findIndex)) != -1) {
			regex = regex.substring(0, findIndex) + "\\E.?\\Q" + regex.substring(findIndex + 1);
			findIndex += 6; // skip the inserted "\E.?\Q"
			foundQstar = true;
		}
		// With wildcards, matches() needs the whole value to fit the pattern. Without them no
		// regex is used: regardAsEqStr asks for exact equality, and otherwise a prefix match lets
		// "ab" match "abc".
		if (foundQstar) {
			return value.matches(regex);
		}
		else if (regardAsEqStr) {
			return value.equals(searchCriteria);
		}
		else {
			return value.startsWith(searchCriteria);
		}
	}

	public static final String getDriveFromPath(String path) {

		String drive = null;

		final String fileSep = System.getProperty("file.separator", "\\");

		int idx = path.indexOf(":" + (isFileHTTP(path) ? "/" : fileSep));
		if (idx == -1) {
			if (path.indexOf(":") == 1) {
				drive = path.substring(0, 2);
			}
		}
		else {
			drive = path.substring(0, idx + 1);
		}
		return drive;

	}

	/**
	 * Groups are appended level by level from 1 up to getMaxLevel, keeping each level's list
	 * order. Level 0 is never read, and a maximum level of 0 gives an empty array.
	 */
	public static CVGroupArray toGroupArray(CVOutline outline) {
		CVGroupArray groupArray = new CVGroupArray();
		if (outline.getMaxLevel() > 0) {
			for (int level = 1; level <= outline.getMaxLevel(); level++) {
				List<CVGroup> groups = outline.get(level);
				for (int i = 0; i < groups.size(); i++) {
					groupArray.add(groups.get(i));
				}
			}
		}
		return groupArray;
	}

}
