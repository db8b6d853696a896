package com.tf.thinkdroid.pdf.render;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * One drawable item of a page, in device pixels at the page's load resolution.
 */
public abstract class RenderObj
{
	public XYRect clipBox;
	protected int fillAlpha = 255;
	protected int blendMode = -1;

	protected RenderObj(XYRect clipBox)
	{
		this.clipBox = clipBox;
	}

	public void setFillOpacity(double opacity)
	{
		fillAlpha = (int) Math.round(Math.max(0, Math.min(1, opacity)) * 255);
	}

	/** 0 is the normal (source over) blend mode */
	public void setBlendMode(int mode)
	{
		blendMode = mode;
	}

	public final void render(RenderComps comps)
	{
		int count = comps.begin();
		try
		{
			Paint paint = new Paint(comps.paint);
			if (blendMode == 0)
			{
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
			}
			draw(comps, paint);
		}
		finally
		{
			comps.end(count);
		}
	}

	protected abstract void draw(RenderComps comps, Paint paint);

	/** applies the fill opacity to an ARGB colour */
	protected final int withOpacity(int color)
	{
		int alpha = ((color >>> 24) * fillAlpha) / 255;
		return (alpha << 24) | (color & 0x00FFFFFF);
	}
}
