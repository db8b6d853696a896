package com.tf.thinkdroid.pdf.render;

/**
 * An integer point, in device pixels or in scaled user units (user units times 100).
 */
public final class XYPoint
{
	public int x;
	public int y;

	public XYPoint()
	{
	}

	public XYPoint(int x, int y)
	{
		this.x = x;
		this.y = y;
	}
}
