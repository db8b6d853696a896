package com.tf.thinkdroid.pdf.render;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * The display mode of the page colours: original, positive (grey on white) or negative (inverted).
 */
public final class ColorMode
{
	public static final int ORIGINAL = 0;
	public static final int POSITIVE = 1;
	public static final int NEGATIVE = 2;

	public int mode;
	public int backColor;

	public ColorMode()
	{
		this(ORIGINAL);
	}

	public ColorMode(int mode)
	{
		this.mode = mode;
		this.backColor = (mode == NEGATIVE) ? 0xFF000000 : 0xFFFFFFFF;
	}

	/**
	 * Sets the filter of the mode on the paint that draws the page image on the screen.
	 */
	public void apply(Paint paint)
	{
		if (mode == ORIGINAL)
		{
			paint.setColorFilter(null);
			return;
		}
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0);
		if (mode == NEGATIVE)
		{
			matrix.postConcat(new ColorMatrix(new float[] {
				-1, 0, 0, 0, 255,
				0, -1, 0, 0, 255,
				0, 0, -1, 0, 255,
				0, 0, 0, 1, 0 }));
		}
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
	}
}
