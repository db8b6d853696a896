/*
 * Collects characters one at a time with their device positions. It then draws each character
 * separately at its own point, in the object's colour and at the font's size, and clips to the
 * optional user clip box inside the pass's clip.
 */
package com.tf.thinkdroid.pdf.render;

import android.graphics.Paint;

/**
 * One line of characters in one font, placed in device pixels.
 */
public class TextObj extends RenderObj
{
	public int color = 0xFF000000;
	public XYRect userClipBox;
	public final FontObj fontObj;
	private StringBuilder text = new StringBuilder();
	private int[] xs = new int[16];
	private int[] ys = new int[16];
	private int right;
	private int bottom;

	public TextObj(XYRect rect, FontObj fontObj)
	{
		super(rect);
		this.fontObj = fontObj;
	}

	public void addChar(char code, char unicode, int x, int y)
	{
		int n = text.length();
		// The two coordinate arrays double when full, starting at 16, so the 17th character grows
		// them to 32.
		if (n == xs.length)
		{
			int[] nx = new int[n * 2];
			int[] ny = new int[n * 2];
			System.arraycopy(xs, 0, nx, 0, n);
			System.arraycopy(ys, 0, ny, 0, n);
			xs = nx;
			ys = ny;
		}
		// A zero unicode value falls back to the raw character code.
		text.append(unicode != 0 ? unicode : code);
		xs[n] = x;
		ys[n] = y;
	}

	/** closes the line at its right and bottom edges */
	public void finish(int right, int bottom)
	{
		this.right = right;
		this.bottom = bottom;
		if (clipBox != null)
		{
			// The clip box only grows, so it reaches at least the given edges: x 10, width 5 and
			// right 40 give width 30.
			clipBox.width = Math.max(clipBox.width, right - clipBox.x);
			clipBox.height = Math.max(clipBox.height, bottom - clipBox.y);
		}
	}

	public String getText()
	{
		return text.toString();
	}

	@Override
	protected void draw(RenderComps comps, Paint paint)
	{
		if (userClipBox != null)
		{
			comps.canvas.clipRect(userClipBox.x, userClipBox.y, userClipBox.x + userClipBox.width, userClipBox.y + userClipBox.height);
		}
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(withOpacity(color));
		// Text without a font is drawn at size 12.
		paint.setTextSize(fontObj != null ? fontObj.fontSize : 12);
		for (int i = 0, n = text.length(); i < n; i++)
		{
			// Each character is drawn alone at its stored point instead of being advanced by the
			// paint's own glyph widths.
			comps.canvas.drawText(text, i, i + 1, xs[i], ys[i], paint);
		}
	}
}
