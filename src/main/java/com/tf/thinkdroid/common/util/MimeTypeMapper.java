package com.tf.thinkdroid.common.util;

import android.webkit.MimeTypeMap;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Maps file extensions to MIME types and back. The suite's own types come from the table here,
 * any other type from the platform's map.
 */
public class MimeTypeMapper {

	private static final String[][] TABLE = {
		{ "doc", "application/msword" },
		{ "docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document" },
		{ "xls", "application/vnd.ms-excel" },
		{ "xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" },
		{ "ppt", "application/vnd.ms-powerpoint" },
		{ "pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation" },
		{ "pdf", "application/pdf" },
		{ "txt", "text/plain" },
		{ "csv", "text/comma-separated-values" },
		{ "zip", "application/zip" },
		{ "dcf", "application/vnd.oma.drm.content" },
	};

	private MimeTypeMapper() {
	}

	/**
	 * @return the MIME type of the extension, or null when it is unknown
	 */
	public static String getMimeTypeFromExtension(String ext) {
		if (ext == null || ext.length() == 0) {
			return null;
		}
		String lower = ext.toLowerCase(Locale.US);
		for (int i = 0; i < TABLE.length; i++) {
			if (TABLE[i][0].equals(lower)) {
				return TABLE[i][1];
			}
		}
		return MimeTypeMap.getSingleton().getMimeTypeFromExtension(lower);
	}

	/**
	 * @return the extensions mapped to the MIME type, or null when none is
	 */
	public static String[] findExtensionsFromMimeType(String mimeType) {
		if (mimeType == null) {
			return null;
		}
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i < TABLE.length; i++) {
			if (TABLE[i][1].equalsIgnoreCase(mimeType)) {
				list.add(TABLE[i][0]);
			}
		}
		String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
		if (ext != null && !list.contains(ext)) {
			list.add(ext);
		}
		return list.isEmpty() ? null : list.toArray(new String[list.size()]);
	}
}
