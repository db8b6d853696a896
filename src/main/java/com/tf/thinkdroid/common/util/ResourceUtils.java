package com.tf.thinkdroid.common.util;

import android.content.Context;

/**
 * Looks resources up by name.
 */
public class ResourceUtils {

	private ResourceUtils() {
	}

	public static int getIdentifier(Context context, String name, String type) {
		int id = context.getResources().getIdentifier(name, type, context.getPackageName());
		if (id == 0) {
			// The resources are built under the package of R, which may differ from the app's.
			try {
				Class<?> c = Class.forName("com.tf.thinkdroid.samsung.R$" + type);
				id = c.getField(name).getInt(null);
			} catch (Exception e) {
				id = 0;
			}
		}
		return id;
	}

	/**
	 * @return the string resource of that name, or null when there is none
	 */
	public static String getString(Context context, String name) {
		int id = getIdentifier(context, name, "string");
		return id == 0 ? null : context.getString(id);
	}
}
