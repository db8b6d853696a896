package com.tf.thinkdroid.calc.view.util;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Typeface;

import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.CellFontMgr;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.Palette;
import com.tf.cvcalc.base.text.Strun;

import java.util.ArrayList;

/**
 * Drawing helpers for cells: fonts, borders, fills and the layout of plain, multi-line and
 * rich text in a cell box.
 * <p>
 * Horizontal alignments are the bits of {@link CellFormat#getHAlign()}: 0 general, 0x800000
 * left, 0x1000000 center, 0x2000000 right, 0x4000000 fill, 0x8000000 justify, 0x10000000 center
 * across selection, 0x20000000 distributed. Vertical alignments are those of
 * {@link CellFormat#getVAlign()}: 0 top, 0x80000 center, 0x100000 bottom, 0x200000 justify,
 * 0x400000 distributed. The left and top passed in are the grid lines before the cell.
 */
public class PaintUtils {

	private static final int H_CENTER = 0x01000000;
	private static final int H_RIGHT = 0x02000000;
	private static final int H_CENTER_ACROSS = 0x10000000;
	private static final int V_CENTER = 0x00080000;
	private static final int V_BOTTOM = 0x00100000;

	/** width in pixels of one indent level at 100% */
	private static final float INDENT_WIDTH = 9f;

	private static final PathEffect DASHED = new DashPathEffect(new float[] { 4, 2 }, 0);
	private static final PathEffect DOTTED = new DashPathEffect(new float[] { 1, 1 }, 0);
	private static final PathEffect DASH_DOT = new DashPathEffect(new float[] { 4, 2, 1, 2 }, 0);
	private static final PathEffect DASH_DOT_DOT = new DashPathEffect(new float[] { 4, 2, 1, 2, 1, 2 }, 0);

	/** share of the foreground colour in each of the 18 fill patterns */
	private static final float[] PATTERN_DENSITY = { 0f, 1f, 0.5f, 0.75f, 0.25f, 0.5f, 0.5f,
			0.5f, 0.5f, 0.5f, 0.5f, 0.25f, 0.25f, 0.25f, 0.25f, 0.25f, 0.25f, 0.125f, 0.0625f };

	private PaintUtils() {
	}

	/**
	 * Sets the typeface, size, underline and strike-through of the font on the paint. The colour
	 * is left to the caller.
	 */
	public static void injectBasicStyles(Paint paint, CellFont cellFont, float zoomFactor) {
		paint.setAntiAlias(true);
		if (cellFont == null) {
			return;
		}
		int style = Typeface.NORMAL;
		if (cellFont.isBold()) {
			style |= Typeface.BOLD;
		}
		if (cellFont.isItalic()) {
			style |= Typeface.ITALIC;
		}
		paint.setTypeface(Typeface.create(cellFont.getName(), style));
		paint.setTextSize(cellFont.calcFormattedScrFontSize(zoomFactor));
		paint.setUnderlineText(cellFont.getUnderline() != 0);
		paint.setStrikeThruText(cellFont.isStrike());
	}

	/**
	 * @return the space left and right of the text in a cell, after the paint's font.
	 */
	public static float calcCellHorizontalMargin(Paint paint, float zoomFactor) {
		return paint.measureText("0") / 4f + zoomFactor;
	}

	/**
	 * @return the room a line of the font needs above its baseline.
	 */
	public static float getTopAlignMargin(Paint.FontMetrics fm, CellFont cellFont) {
		float margin = -fm.ascent + 1;
		if (cellFont != null && cellFont.isSuper()) {
			margin -= getSuperScriptOffset(fm);
		}
		return margin;
	}

	/**
	 * @return the room a line of the font needs below its baseline.
	 */
	public static float getBottomAlignMargin(Paint.FontMetrics fm, CellFont cellFont) {
		float margin = fm.descent + 2;
		if (cellFont != null && cellFont.isSub()) {
			margin += getSubScriptOffset(fm);
		}
		return margin;
	}

	/**
	 * @return the baseline shift of superscript text (negative: upwards).
	 */
	public static float getSuperScriptOffset(Paint.FontMetrics fm) {
		return fm.ascent * 0.4f;
	}

	/**
	 * @return the baseline shift of subscript text (positive: downwards).
	 */
	public static float getSubScriptOffset(Paint.FontMetrics fm) {
		return -fm.ascent * 0.2f;
	}

	public static float getIndentMargin(int indent, float zoomFactor) {
		return indent * INDENT_WIDTH * zoomFactor;
	}

	/**
	 * @return how far the content with its margins and indent reaches past the cell width; 0 or
	 *         less when it fits.
	 */
	public static float getExceededWidth(float contentWidth, int cellWidth, int hAlign,
			int vAlign, int indent, float margin, float zoomFactor) {
		float needed = contentWidth + margin * 2;
		if (hAlign != H_CENTER && hAlign != H_CENTER_ACROSS) {
			needed += getIndentMargin(indent, zoomFactor);
		}
		return needed - cellWidth;
	}

	private static int getColor(Palette palette, byte index) {
		return palette.getColor(index).getRGB() | 0xFF000000;
	}

	/**
	 * Sets up the paint for a border style and returns the line width, 0 for no line.
	 */
	private static int setupBorderPaint(Paint paint, Palette palette, byte style, byte color) {
		int width;
		PathEffect effect = null;
		switch (style) {
		case 0:
			return 0;
		case 2: // medium
			width = 2;
			break;
		case 3: // dashed
			width = 1;
			effect = DASHED;
			break;
		case 4: // dotted
		case 7: // hair
			width = 1;
			effect = DOTTED;
			break;
		case 5: // thick
			width = 3;
			break;
		case 6: // double
			width = 3;
			break;
		case 8: // medium dashed
			width = 2;
			effect = DASHED;
			break;
		case 9: // dash dot
			width = 1;
			effect = DASH_DOT;
			break;
		case 10: // medium dash dot
		case 13: // slanted dash dot
			width = 2;
			effect = DASH_DOT;
			break;
		case 11: // dash dot dot
			width = 1;
			effect = DASH_DOT_DOT;
			break;
		case 12: // medium dash dot dot
			width = 2;
			effect = DASH_DOT_DOT;
			break;
		default: // thin
			width = 1;
			break;
		}
		paint.setColor(getColor(palette, color));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(width == 1 ? 0 : width);
		paint.setPathEffect(effect);
		return width;
	}

	private static void drawLine(Canvas canvas, Paint paint, byte style, float x1, float y1,
			float x2, float y2) {
		if (style == 6) {
			// double: two thin lines one pixel apart on each side of the line
			paint.setStrokeWidth(0);
			if (x1 == x2) {
				canvas.drawLine(x1 - 1, y1, x2 - 1, y2, paint);
				canvas.drawLine(x1 + 1, y1, x2 + 1, y2, paint);
			} else {
				canvas.drawLine(x1, y1 - 1, x2, y2 - 1, paint);
				canvas.drawLine(x1, y1 + 1, x2, y2 + 1, paint);
			}
		} else {
			canvas.drawLine(x1, y1, x2, y2, paint);
		}
	}

	/**
	 * Draws the borders of the format on the cell box between the grid lines x1, y1 and x2, y2.
	 */
	public static void drawBorders(Canvas canvas, Paint paint, Palette palette,
			CellFormat format, int x1, int y1, int x2, int y2) {
		Paint.Style oldStyle = paint.getStyle();
		float oldWidth = paint.getStrokeWidth();
		byte style = format.getTopStyle();
		if (setupBorderPaint(paint, palette, style, format.getTopColor()) > 0) {
			drawLine(canvas, paint, style, x1, y1, x2 + 1, y1);
		}
		style = format.getBottomStyle();
		if (setupBorderPaint(paint, palette, style, format.getBottomColor()) > 0) {
			drawLine(canvas, paint, style, x1, y2, x2 + 1, y2);
		}
		style = format.getLeftStyle();
		if (setupBorderPaint(paint, palette, style, format.getLeftColor()) > 0) {
			drawLine(canvas, paint, style, x1, y1, x1, y2 + 1);
		}
		style = format.getRightStyle();
		if (setupBorderPaint(paint, palette, style, format.getRightColor()) > 0) {
			drawLine(canvas, paint, style, x2, y1, x2, y2 + 1);
		}
		style = format.getDiagStyle();
		int diag = format.getDiagGrbit();
		if (diag != 0 && setupBorderPaint(paint, palette, style, format.getDiagColor()) > 0) {
			// bit 1: from the top-left down, bit 2: from the bottom-left up
			if ((diag & 1) != 0) {
				canvas.drawLine(x1, y1, x2, y2, paint);
			}
			if ((diag & 2) != 0) {
				canvas.drawLine(x1, y2, x2, y1, paint);
			}
		}
		paint.setPathEffect(null);
		paint.setStrokeWidth(oldWidth);
		paint.setStyle(oldStyle);
	}

	/**
	 * Draws the borders of the box x1, y1, x2, y2 (e.g. a merged cell larger than the view),
	 * only where they fall in the clip box.
	 */
	public static void drawClippedBorders(Canvas canvas, Paint paint, Palette palette,
			CellFormat format, int x1, int y1, int x2, int y2, int clipLeft, int clipTop,
			int clipRight, int clipBottom) {
		canvas.save();
		// the clip reaches past the box by the widest line
		canvas.clipRect(clipLeft - 2, clipTop - 2, clipRight + 3, clipBottom + 3);
		drawBorders(canvas, paint, palette, format, x1, y1, x2, y2);
		canvas.restore();
	}

	/**
	 * Fills the cell box with the fill pattern of the format. A format without a pattern draws
	 * nothing, so the grid lines stay.
	 */
	public static void fillPattern(Canvas canvas, Paint paint, CellFormat format, Palette palette,
			int x, int y, int width, int height) {
		int type = format.getPatternType();
		if (type <= 0 || width <= 0 || height <= 0) {
			return;
		}
		int fore = getColor(palette, format.getPatternColor());
		int color;
		if (type == 1) {
			color = fore;
		} else {
			// patterns are drawn as the mix of their two colours
			int back = getColor(palette, format.getFillColor());
			float d = type < PATTERN_DENSITY.length ? PATTERN_DENSITY[type] : 0.5f;
			color = 0xFF000000 | mix(fore >> 16, back >> 16, d) << 16
					| mix(fore >> 8, back >> 8, d) << 8 | mix(fore, back, d);
		}
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x + 1, y + 1, x + width, y + height, paint);
	}

	private static int mix(int fore, int back, float d) {
		return (int) ((fore & 0xFF) * d + (back & 0xFF) * (1 - d)) & 0xFF;
	}

	private static float getTextX(int align, int indent, float margin, float zoomFactor,
			int left, int width, float textWidth) {
		if (align == H_RIGHT) {
			return left + width - margin - getIndentMargin(indent, zoomFactor) - textWidth;
		}
		if (align == H_CENTER || align == H_CENTER_ACROSS) {
			return left + 1 + (width - textWidth) / 2f;
		}
		return left + 1 + margin + getIndentMargin(indent, zoomFactor);
	}

	/**
	 * @return the y of the top of a block of the given height.
	 */
	private static float getBlockTop(int vAlign, int top, int height, float blockHeight) {
		if (vAlign == V_BOTTOM) {
			return top + height - blockHeight;
		}
		if (vAlign == V_CENTER) {
			return top + 1 + (height - blockHeight) / 2f;
		}
		return top + 1;
	}

	private static void prepare(Paint paint, CellFont cellFont, float zoomFactor) {
		if (cellFont != null) {
			injectBasicStyles(paint, cellFont, zoomFactor);
		} else {
			paint.setAntiAlias(true);
		}
	}

	private static float getTextAvailableWidth(int width, int indent, float margin,
			float zoomFactor) {
		return Math.max(1f, width - margin * 2 - getIndentMargin(indent, zoomFactor));
	}

	/**
	 * Draws one text in the cell box with the paint's colour. A wrapping cell (topDown) breaks
	 * the text into lines of the cell width.
	 *
	 * @param checkClip <code>true</code> to draw nothing for a text wider than the cell and
	 *            return its negative width instead, so the caller lets it run over the next cells.
	 * @return the width of the text, or its negative width when checkClip stopped the drawing.
	 */
	public static float drawStyledText(Canvas canvas, Paint paint, String text,
			CellFont cellFont, float zoomFactor, int indent, float margin, int align, int vAlign,
			int left, int top, int width, int height, boolean topDown, boolean checkClip) {
		if (text == null || text.length() == 0) {
			return 0;
		}
		prepare(paint, cellFont, zoomFactor);
		if (topDown) {
			ArrayList<String> lines = new ArrayList<String>();
			TextWrapper wrapper = new TextWrapper(text, paint,
					getTextAvailableWidth(width, indent, margin, zoomFactor));
			while (wrapper.hasNext()) {
				lines.add(wrapper.next());
			}
			if (lines.size() > 1) {
				drawLines(canvas, paint, lines.toArray(new String[lines.size()]), cellFont,
						zoomFactor, indent, margin, align, vAlign, left, top, width, height);
				return width;
			}
		}
		float textWidth = SafeTextMeasurer.measureText(text, paint);
		if (checkClip && getExceededWidth(textWidth, width, align, vAlign, indent, margin,
				zoomFactor) > 0) {
			return -textWidth;
		}
		Paint.FontMetrics fm = paint.getFontMetrics();
		float lineHeight = fm.descent - fm.ascent;
		float x = getTextX(align, indent, margin, zoomFactor, left, width, textWidth);
		float y = getBlockTop(vAlign, top, height, lineHeight) - fm.ascent;
		if (cellFont != null && cellFont.isSuper()) {
			y += getSuperScriptOffset(fm);
		} else if (cellFont != null && cellFont.isSub()) {
			y += getSubScriptOffset(fm);
		}
		canvas.drawText(text, x, y, paint);
		return textWidth;
	}

	/**
	 * Draws the lines one below the other in the cell box with the paint's colour.
	 */
	public static void drawStyledText(Canvas canvas, Paint paint, String[] lines,
			CellFont cellFont, float zoomFactor, int indent, float margin, int align, int vAlign,
			int left, int top, int width, int height, boolean topDown) {
		prepare(paint, cellFont, zoomFactor);
		if (topDown) {
			ArrayList<String> wrapped = new ArrayList<String>();
			float available = getTextAvailableWidth(width, indent, margin, zoomFactor);
			for (String line : lines) {
				if (line.length() == 0) {
					wrapped.add(line);
					continue;
				}
				TextWrapper wrapper = new TextWrapper(line, paint, available);
				while (wrapper.hasNext()) {
					wrapped.add(wrapper.next());
				}
			}
			lines = wrapped.toArray(new String[wrapped.size()]);
		}
		drawLines(canvas, paint, lines, cellFont, zoomFactor, indent, margin, align, vAlign,
				left, top, width, height);
	}

	private static void drawLines(Canvas canvas, Paint paint, String[] lines, CellFont cellFont,
			float zoomFactor, int indent, float margin, int align, int vAlign, int left, int top,
			int width, int height) {
		Paint.FontMetrics fm = paint.getFontMetrics();
		float lineHeight = fm.descent - fm.ascent + fm.leading;
		float y = getBlockTop(vAlign, top, height, lineHeight * lines.length) - fm.ascent;
		for (String line : lines) {
			if (line.length() > 0) {
				float textWidth = SafeTextMeasurer.measureText(line, paint);
				float x = getTextX(align, indent, margin, zoomFactor, left, width, textWidth);
				canvas.drawText(line, x, y, paint);
			}
			y += lineHeight;
		}
	}

	/**
	 * Draws a formatted number with the paint's colour. A number that doesn't fit shows as '#'
	 * signs over the cell, unless its format makes it text.
	 *
	 * @return the width drawn.
	 */
	public static float drawNumericValue(Canvas canvas, Paint paint, String text,
			CellFont cellFont, float zoomFactor, int indent, float margin, int align, int vAlign,
			int left, int top, int width, int height, boolean customFormat) {
		if (text == null || text.length() == 0) {
			return 0;
		}
		prepare(paint, cellFont, zoomFactor);
		float textWidth = SafeTextMeasurer.measureText(text, paint);
		if (getExceededWidth(textWidth, width, align, vAlign, indent, margin, zoomFactor) > 0) {
			float sharpWidth = paint.measureText("#");
			int count = sharpWidth > 0
					? (int) ((width - margin * 2) / sharpWidth) : 0;
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < count; i++) {
				sb.append('#');
			}
			text = sb.toString();
			textWidth = count * sharpWidth;
		}
		Paint.FontMetrics fm = paint.getFontMetrics();
		float x = getTextX(align, indent, margin, zoomFactor, left, width, textWidth);
		float y = getBlockTop(vAlign, top, height, fm.descent - fm.ascent) - fm.ascent;
		canvas.drawText(text, x, y, paint);
		return width;
	}

	/**
	 * Puts the text into styledText run by run, each run in the font of its {@link Strun}; text
	 * before the first run takes the cell font.
	 *
	 * @return the lines when the text has line breaks, <code>null</code> for one line.
	 */
	public static ArrayList<MultiStyledText> buildMultiStyledText(MultiStyledText styledText,
			CellFontMgr fontMgr, CellFont cellFont, String text, Strun[] struns,
			float zoomFactor) {
		int length = text.length();
		int pos = 0;
		for (int i = 0; i <= struns.length; i++) {
			int end = i < struns.length ? Math.min(struns[i].getRunStart(), length) : length;
			CellFont font = i == 0 ? cellFont
					: (CellFont) fontMgr.get(struns[i - 1].getFontIndex());
			if (font == null) {
				font = cellFont;
			}
			if (end > pos) {
				styledText.append(text.substring(pos, end), font);
				pos = end;
			}
		}
		if (styledText.getTextCount() == 0) {
			styledText.append(text, cellFont);
		}
		if (text.indexOf('\n') < 0) {
			return null;
		}
		ArrayList<MultiStyledText> lines = new ArrayList<MultiStyledText>();
		int start = 0;
		int index;
		while ((index = text.indexOf('\n', start)) >= 0) {
			lines.add(getLine(styledText, start, index, zoomFactor));
			start = index + 1;
		}
		lines.add(getLine(styledText, start, length, zoomFactor));
		return lines;
	}

	private static MultiStyledText getLine(MultiStyledText styledText, int start, int end,
			float zoomFactor) {
		// an empty line has no runs of its own
		return start < end ? styledText.subtext(start, end)
				: new MultiStyledText(styledText.getDefaultTextPaint(), zoomFactor);
	}

	private static void drawLine(Canvas canvas, MultiStyledText line, Palette palette, float x,
			float baseline) {
		int n = line.getTextCount();
		for (int i = 0; i < n; i++) {
			StyledText text = line.getText(i);
			Paint p = text.getTextPaint();
			p.setColor(getColor(palette, text.getCellFont().getFontColor()));
			canvas.drawText(text.getContent(), x, baseline + text.relativeBaseline, p);
			x += text.getContentWidth();
		}
	}

	/**
	 * Draws the lines of rich text one below the other, each run in its own font and colour.
	 */
	public static void drawMultiStyledText(Canvas canvas, Paint paint,
			ArrayList<MultiStyledText> lines, CellFont cellFont, Palette palette,
			float zoomFactor, int indent, float margin, int align, int vAlign, int left, int top,
			int width, int height, boolean topDown) {
		ArrayList<MultiStyledText> drawn = lines;
		if (topDown) {
			float available = getTextAvailableWidth(width, indent, margin, zoomFactor);
			drawn = new ArrayList<MultiStyledText>();
			for (MultiStyledText line : lines) {
				if (line.isEmpty()) {
					drawn.add(line);
					continue;
				}
				MultiStyledTextWrapper wrapper = new MultiStyledTextWrapper(line, available);
				while (wrapper.hasNext()) {
					drawn.add(wrapper.next());
				}
			}
		}
		prepare(paint, cellFont, zoomFactor);
		Paint.FontMetrics fm = paint.getFontMetrics();
		float defaultHeight = fm.descent - fm.ascent;
		float total = 0;
		for (MultiStyledText line : drawn) {
			total += line.isEmpty() ? defaultHeight : line.getMaxHeight();
		}
		float y = getBlockTop(vAlign, top, height, total);
		for (MultiStyledText line : drawn) {
			if (line.isEmpty()) {
				y += defaultHeight;
				continue;
			}
			float x = getTextX(align, indent, margin, zoomFactor, left, width,
					line.getTotalWidth());
			drawLine(canvas, line, palette, x, y + line.getBaseline());
			y += line.getMaxHeight();
		}
	}

	/**
	 * Draws one line of rich text, each run in its own font and colour.
	 *
	 * @param checkClip <code>true</code> to draw nothing for a text wider than the cell and
	 *            return its negative width instead.
	 * @return the width of the text, or its negative width when checkClip stopped the drawing.
	 */
	public static float drawMultiStyledText(Canvas canvas, Paint paint, MultiStyledText text,
			CellFont cellFont, Palette palette, float zoomFactor, int indent, float margin,
			int align, int vAlign, int left, int top, int width, int height, boolean topDown,
			boolean checkClip) {
		if (text.isEmpty()) {
			return 0;
		}
		float textWidth = text.getTotalWidth();
		if (topDown && getExceededWidth(textWidth, width, align, vAlign, indent, margin,
				zoomFactor) > 0) {
			ArrayList<MultiStyledText> lines = new ArrayList<MultiStyledText>();
			lines.add(text);
			drawMultiStyledText(canvas, paint, lines, cellFont, palette, zoomFactor, indent,
					margin, align, vAlign, left, top, width, height, true);
			return width;
		}
		if (checkClip && getExceededWidth(textWidth, width, align, vAlign, indent, margin,
				zoomFactor) > 0) {
			return -textWidth;
		}
		float x = getTextX(align, indent, margin, zoomFactor, left, width, textWidth);
		float y = getBlockTop(vAlign, top, height, text.getMaxHeight());
		drawLine(canvas, text, palette, x, y + text.getBaseline());
		return textWidth;
	}
}
