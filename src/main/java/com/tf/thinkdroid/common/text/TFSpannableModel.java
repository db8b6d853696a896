package com.tf.thinkdroid.common.text;

/**
 * The text behind a TFSpannableStringBuilder: the builder keeps the spans, the model the
 * characters.
 */
public interface TFSpannableModel {
	public char charAt(int index);

	/** Removes the characters from left (inclusive) to right (exclusive). */
	public void delete(int left, int right);

	/** Inserts the characters of source from start (inclusive) to end (exclusive) at left. */
	public void insert(int left, CharSequence source, int start, int end);

	public int length();

	public CharSequence subSequence(int start, int end);
}
