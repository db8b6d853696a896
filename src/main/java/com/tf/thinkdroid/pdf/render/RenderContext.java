package com.tf.thinkdroid.pdf.render;

/**
 * The transform of a loaded page: scaled user units (points times 100 from the lower left of the
 * crop box, y going up) to device pixels at the page's load resolution (y going down).
 */
public final class RenderContext
{
	public final int pageNum;
	/** device pixels per point */
	public final float scale;
	public final int devWidth;
	public final int devHeight;
	/** the page height in scaled user units */
	public final int userHeight;

	public RenderContext(int pageNum, float scale, int devWidth, int devHeight, int userHeight)
	{
		this.userHeight = userHeight;
		this.pageNum = pageNum;
		this.scale = scale;
		this.devWidth = devWidth;
		this.devHeight = devHeight;
	}

	public XYPoint cvtScaledUserToDev(int x, int y)
	{
		return new XYPoint(Math.round(x * scale / 100f), Math.round((userHeight - y) * scale / 100f));
	}
}
