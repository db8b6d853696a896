package com.tf.thinkdroid.common.util;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Colours taken from the current theme.
 */
public class StyleUtils {

	/** Used when the theme defines no highlight colour. */
	private static final int FALLBACK_HIGHLIGHT_COLOR = 0x6633B5E5;

	private StyleUtils() {
	}

	/**
	 * @return the theme's colour for selected text (android:textColorHighlight)
	 */
	public static int getDefaultTextHighlightColor(Context context) {
		TypedArray a = context.obtainStyledAttributes(new int[] { android.R.attr.textColorHighlight });
		try {
			return a.getColor(0, FALLBACK_HIGHLIGHT_COLOR);
		} finally {
			a.recycle();
		}
	}
}
