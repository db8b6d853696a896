package com.tf.cvcalc.base.format;

import com.tf.common.util.TFResourceBundle;

import java.util.Locale;

/**
 * The built-in number formats in their raw (locale independent) form, indexed by the format
 * numbers of the file formats; read from the root InternalFormat bundle.
 */
public class InternalFormat {

	public static final String[] INTERNAL_FORMAT_STR;

	static {
		TFResourceBundle resource = TFResourceBundle.getBundle("com.tf.cvcalc.base.format.locale.InternalFormat", Locale.ROOT,
				InternalFormat.class.getClassLoader());
		int count = Integer.parseInt(resource.getString("formatStringCount"));
		INTERNAL_FORMAT_STR = new String[count];
		for (int i = 0; i < count; i++) {
			INTERNAL_FORMAT_STR[i] = resource.getString("formatString" + i);
		}
	}
}
