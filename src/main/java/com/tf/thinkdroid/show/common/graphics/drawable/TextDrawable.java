/*
 * Draws one line of text centred inside the drawable's bounds with a single anti-aliased Paint,
 * whose alpha, colour filter, colour and size the setters change. A null text draws nothing.
 */
package com.tf.thinkdroid.show.common.graphics.drawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class TextDrawable extends Drawable {
	private CharSequence text;
	private final Rect tmpRect = new Rect();
	private final Paint.FontMetrics tmpMetrics = new Paint.FontMetrics();
	private Paint paint;
	
	public TextDrawable(CharSequence text) {
		this.paint = new Paint();
		setText(text);
		this.paint.setAntiAlias(true);
	}
	
	public TextDrawable(Resources res, int id) {
		this(res.getText(id));
	}
	
	@Override
	public void draw(Canvas canvas) {
		CharSequence text = this.text;
		if (text == null) return;
		
		Rect bounds = tmpRect;
		copyBounds(bounds);
		
		Paint.FontMetrics fm = tmpMetrics;
		Paint paint = this.paint;
		paint.getFontMetrics(fm);
		
		int length = text.length();
		float width = paint.measureText(text, 0, length);
		float height = fm.bottom - fm.top;
		float x = bounds.left + (bounds.width() - width) * 0.5f;
		// fm.top is negative (above the baseline), so subtracting it moves the baseline down; e.g.
		// bounds top 0, height 100, fm.top -20, fm.bottom 5: y = (100 - 25) / 2 + 20 = 57.5.
		float y = bounds.top + (bounds.height() - height) * 0.5f - fm.top;
		canvas.drawText(text, 0, length, x, y, paint);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}
	
	public void setText(CharSequence text) {
		this.text = text;
		invalidateSelf();
	}
	
	public void setTextColor(int color) {
		paint.setColor(color);
	}
	
	public void setTextSize(float size) {
		paint.setTextSize(size);
	}
}
