package com.tf.thinkdroid.pdf.blocker;

import com.tf.thinkdroid.pdf.render.TextObj;

/**
 * One character of a page or annotation with its box, baseline and codes; the characters of a
 * block are chained in reading order.
 */
public final class CharObj
{
	public int x1;
	public int y1;
	public int x2;
	public int y2;
	public int baseline;
	public char code;
	public char unicode;
	public TextObj textObj;
	public int index;
	public CharObj prevChar;
	public CharObj nextChar;

	public CharObj(int x1, int y1, int x2, int y2, int baseline, char code, char unicode, TextObj textObj)
	{
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
		this.baseline = baseline;
		this.code = code;
		this.unicode = unicode;
		this.textObj = textObj;
	}
}
