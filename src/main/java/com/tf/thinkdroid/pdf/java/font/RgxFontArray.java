package com.tf.thinkdroid.pdf.java.font;

/**
 * Font data held in a string, one char per byte. The built-in arrays of this package were shipped
 * without their data (empty strings); glyphs are drawn by the PDF library instead.
 */
public class RgxFontArray
{
	protected final String data;

	public RgxFontArray(String data)
	{
		this.data = data;
	}
}
