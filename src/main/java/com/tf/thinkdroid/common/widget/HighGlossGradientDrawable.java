/*
 * Draws in passes with one reused Paint. First comes a full-height gradient over the bounds, then
 * a translucent white gradient over the upper half only, then, with edges, two one-pixel lines.
 * setAlpha and setColorFilter change that shared Paint, so they apply to every pass.
 */
package com.tf.thinkdroid.common.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * The toolbar background: a dark vertical gradient with a lighter gloss over its upper half. With
 * edges, a light line is drawn at the top and a dark one at the bottom.
 */
public class HighGlossGradientDrawable extends Drawable {
	private static final int TOP_COLOR = 0xFF5A5A5A;
	private static final int BOTTOM_COLOR = 0xFF1E1E1E;
	private static final int GLOSS_TOP = 0x50FFFFFF;
	private static final int GLOSS_BOTTOM = 0x10FFFFFF;

	private final boolean edges;
	private final Paint paint = new Paint();

	public HighGlossGradientDrawable(boolean edges) {
		this.edges = edges;
	}

	@Override
	public void draw(Canvas canvas) {
		Rect b = getBounds();
		// The vertical middle of the bounds; for top 10 and bottom 50 it is 10 + 40 / 2 = 30.
		int mid = b.top + b.height() / 2;
		// A new shader is made on each draw, so it follows the current bounds. Its x stays 0, so
		// the colour changes only from top to bottom.
		paint.setShader(new LinearGradient(0, b.top, 0, b.bottom, TOP_COLOR, BOTTOM_COLOR,
				Shader.TileMode.CLAMP));
		canvas.drawRect(b, paint);
		paint.setShader(new LinearGradient(0, b.top, 0, mid, GLOSS_TOP, GLOSS_BOTTOM,
				Shader.TileMode.CLAMP));
		canvas.drawRect(b.left, b.top, b.right, mid, paint);
		// Cleared so the edge lines are drawn with plain colours.
		paint.setShader(null);
		if (edges) {
			// setColor also sets the alpha, so the alpha from setAlpha is saved and folded in. At
			// 255 the top line gets 0x80 = 128; at 128 it gets 0x80 * 128 / 255 = 64.
			int alpha = paint.getAlpha();
			paint.setColor(0x80FFFFFF);
			paint.setAlpha(0x80 * alpha / 255);
			canvas.drawLine(b.left, b.top, b.right, b.top, paint);
			paint.setColor(0xFF000000);
			// Restores the caller's alpha for the bottom line, which sits at bottom - 1, the last
			// pixel row inside the bounds.
			paint.setAlpha(alpha);
			canvas.drawLine(b.left, b.bottom - 1, b.right, b.bottom - 1, paint);
		}
	}

	@Override
	public int getOpacity() {
		return PixelFormat.OPAQUE;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}
}
