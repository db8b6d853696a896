/*
 * Groups document extensions into a fixed list per product and tests an extension against one or
 * more lists without regard to case.
 */
package com.tf.thinkdroid.common.util;

import java.util.Locale;

/**
 * The document extensions each product of the suite opens.
 */
public class ProductUtils {

	public static final String[] writeExtensions = { "doc", "docx", "rtf", "txt" };
	public static final String[] calcExtensions = { "xls", "xlsx", "csv" };
	public static final String[] showExtensions = { "ppt", "pptx" };
	/** OMA DRM content, which wraps a document of the suite. */
	public static final String[] drmExtensions = { "dcf" };

	private ProductUtils() {
	}

	private static boolean contains(String[] extensions, String ext) {
		if (ext == null) {
			return false;
		}
		// Lower-cases with Locale.US so that e.g. "DOCX" matches under any default locale; a null
		// extension never matches.
		String lower = ext.toLowerCase(Locale.US);
		for (int i = 0; i < extensions.length; i++) {
			if (extensions[i].equals(lower)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isWriteExtension(String ext) {
		return contains(writeExtensions, ext);
	}

	public static boolean isCalcExtension(String ext) {
		return contains(calcExtensions, ext);
	}

	public static boolean isShowExtension(String ext) {
		return contains(showExtensions, ext);
	}

	public static boolean isDrmExtension(String ext) {
		return contains(drmExtensions, ext);
	}

	public static boolean isSupportedExtension(String ext) {
		// DRM extensions are left out, so "dcf" is not reported as supported here even though
		// isDrmExtension accepts it.
		return isWriteExtension(ext) || isCalcExtension(ext) || isShowExtension(ext);
	}
}
