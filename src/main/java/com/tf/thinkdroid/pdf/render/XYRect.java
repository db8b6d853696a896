/*
 * A mutable integer rectangle given by corner x, y and its width and height.
 */
package com.tf.thinkdroid.pdf.render;

public final class XYRect
{
	public int x;
	public int y;
	public int width;
	public int height;

	public XYRect()
	{
	}

	public XYRect(int x, int y, int width, int height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public XYRect(XYRect rect)
	{
		// Copies the four values, so later changes to either rectangle leave the other as it is.
		this(rect.x, rect.y, rect.width, rect.height);
	}
}
