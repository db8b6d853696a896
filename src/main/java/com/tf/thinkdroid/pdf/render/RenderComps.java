package com.tf.thinkdroid.pdf.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * What render objects draw with: the canvas, its paint and bitmap, and the parameters of one pass.
 * Objects are laid out in device pixels at {@code dpi} and drawn at {@code scale} dots per inch.
 */
public final class RenderComps
{
	public final Canvas canvas;
	public final Paint paint;
	public final Bitmap bitmap;
	public int scale;
	public int dpi;
	public int xOrigin;
	public int yOrigin;
	public XYRect clip;
	public ColorMode colorMode;

	public RenderComps(Canvas canvas, Paint paint, Bitmap bitmap)
	{
		this.canvas = canvas;
		this.paint = paint;
		this.bitmap = bitmap;
	}

	public void setParms(int scale, int dpi, int xOrigin, int yOrigin, XYRect clip, ColorMode colorMode)
	{
		this.scale = scale;
		this.dpi = dpi;
		this.xOrigin = xOrigin;
		this.yOrigin = yOrigin;
		this.clip = clip;
		this.colorMode = colorMode;
	}

	/**
	 * Saves the canvas and sets the transform from the objects' device pixels to the target.
	 */
	int begin()
	{
		int count = canvas.save();
		if (clip != null)
		{
			canvas.clipRect(clip.x, clip.y, clip.x + clip.width, clip.y + clip.height);
		}
		canvas.translate(-xOrigin, -yOrigin);
		if (dpi > 0 && scale != dpi)
		{
			float f = (float) scale / dpi;
			canvas.scale(f, f);
		}
		return count;
	}

	void end(int count)
	{
		canvas.restoreToCount(count);
	}
}
