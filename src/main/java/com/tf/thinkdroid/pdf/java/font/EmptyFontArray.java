/*
 * Provides an RgxFontArray whose only construction passes an empty string to its superclass.
 */
package com.tf.thinkdroid.pdf.java.font;

public class EmptyFontArray extends RgxFontArray {

	public EmptyFontArray() {
		super("");
	}

}
