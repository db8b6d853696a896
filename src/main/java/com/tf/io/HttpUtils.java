package com.tf.io;

import java.util.Locale;

public class HttpUtils {

	/**
	 * True for an http or https address; a local path gives false.
	 */
	public static boolean isURL(String path) {
		if (path == null) {
			return false;
		}
		String p = path.trim().toLowerCase(Locale.ENGLISH);
		return p.startsWith("http://") || p.startsWith("https://");
	}
}
