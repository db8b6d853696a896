/*
 * Marks text with an Annotation holding a fixed key and value over its whole length, and later
 * recognizes such text by checking the first Annotation span found.
 */
package com.tf.thinkdroid.common.util;

import android.text.Annotation;
import android.text.Spannable;
import android.text.Spanned;

public class ClipboardUtils {
	public static boolean isTFClipboardText(CharSequence text) {
		if(text instanceof Spanned) {
			Annotation[] annotations = ((Spanned)text).getSpans(0, text.length(), Annotation.class);
			if((annotations != null) && (annotations.length > 0)) {
				// Only the first returned span is compared, so text where another Annotation comes
				// first reads as unmarked.
				return KEY.equals(annotations[0].getKey()) && VALUE .equals(annotations[0].getValue()); 
			}
		}
		return false;
	}
	
	public static void setTFClipboardText(Spannable text) {
		// SPAN_INCLUSIVE_EXCLUSIVE extends the mark over text inserted at the start, but not over
		// text appended at the end.
		text.setSpan(new Annotation(KEY, VALUE), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
	}
	private static final String KEY = "com.tf.thinkdroid.clipboard.key";
	private static final String VALUE = "com.tf.thinkdroid.clipboard.value";
}
