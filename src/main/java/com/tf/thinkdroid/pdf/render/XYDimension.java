/*
 * A width and height pair held as mutable integers.
 */
package com.tf.thinkdroid.pdf.render;

public final class XYDimension
{
	public int width;
	public int height;

	public XYDimension(int width, int height)
	{
		this.width = width;
		this.height = height;
	}
}
