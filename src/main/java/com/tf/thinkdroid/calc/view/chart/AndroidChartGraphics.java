package com.tf.thinkdroid.calc.view.chart;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import com.tf.awt.Rectangle;
import com.tf.awt.Shape;
import com.tf.awt.geom.PathIterator;
import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.CellFontMgr;
import com.tf.cvcalc.base.format.Palette;
import com.tf.cvcalc.base.text.Strun;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.chart.rec.FillEffectFormat;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.abs.ChartLineGraphics;
import com.tf.cvcalc.view.chart.ctrl.text.AttributedChartText;
import com.tf.cvcalc.view.chart.ctrl.text.ChartTextPaintInfo;
import com.tf.thinkdroid.calc.util.FormatHelper;
import com.tf.thinkdroid.calc.view.util.MultiStyledText;
import com.tf.thinkdroid.calc.view.util.PaintUtils;
import com.tf.thinkdroid.calc.view.util.StyledText;

import java.util.ArrayList;

/**
 * An implementation of the {@link ChartGraphics} on Android.
 */
public class AndroidChartGraphics extends ChartGraphics<Canvas> {
	
	private IntStack clipStack;
	
	private FormatHelper formatter;

	private Rect clipRect;
	private Paint textPaint;
	
	/**
	 * The path and the buffer are shared by every instance. A path returned by toPath stays valid
	 * only until the next toPath call, so calls must not overlap across threads.
	 */
	private static Path path;
	private static float[] coordinates;
	
	static {
		// The fields for the Android Path.
		path = new Path();
		// Six floats hold the largest segment, a cubic with three points.
		coordinates = new float[6];
	}

	// Graphics objects, allocated once and reused for every drawing call.
	private Paint paint;
	private Paint defaultTextPaint;
	
	// Reused font metrics to avoid allocation when measuring font heights.
	private Paint.FontMetrics tempFontMetrics;
	
	/**
	 * Creates an instance of <code>AndroidChartGraphics</code> on Android platform.
	 * 
	 * @param book a book object.
	 */
	public AndroidChartGraphics(CVBook book) {
		super(book);
		
		// Holds the save counts from saveClip and grows when more than four are nested.
		clipStack = new IntStack(4);
		formatter = new FormatHelper();
		
		// Graphics objects.
		tempFontMetrics = new Paint.FontMetrics();
		clipRect = new Rect();
		paint = new Paint();
		textPaint = new Paint();
		defaultTextPaint = new Paint();
	}
	
	/**
	 * Fills the shape with the shader.
	 * @param shape the shape.
	 * @param shader the shader to fill.
	 */
	private void fillShape(Shape shape, Shader shader) {
		
		Path path = toPath(shape);
		
		Paint paint = this.paint;
		paint.setShader(shader);
		paint.setStyle(Paint.Style.FILL);

		getGraphics().drawPath(path, paint);
		
		// The shader is cleared so later fills and strokes with the shared paint do not keep this
		// gradient.
		paint.setShader(null);
	}
	

	/**
	 * Converts a chart shape to an Android path object. 
	 * @param shape the chart shape.
	 * @return {@link Path} object.
	 */
	public static Path toPath(Shape shape) {

		Path path = AndroidChartGraphics.path;
		float[] coordinates = AndroidChartGraphics.coordinates;
		
		// Clears the previous shape from the shared path.
		path.reset();
		PathIterator iterator = shape.getPathIterator(null);

		while (!iterator.isDone()) {
			switch (iterator.currentSegment(coordinates)) {
			case 0: // move to
				path.moveTo(coordinates[0], coordinates[1]);
				break;
			case 1: // line to
				path.lineTo(coordinates[0], coordinates[1]);
				break;
			case 2: // quad to
				path.quadTo(coordinates[0], coordinates[1], coordinates[2], coordinates[3]);
				break;
			case 3: // cubic to
				path.cubicTo(coordinates[0], coordinates[1], coordinates[2], coordinates[3],
						coordinates[4], coordinates[5]);
				break;
			case 4: // close
				path.close();
				break;
			}
			iterator.next();
		}
		return path;
	}
	
	@Override
	public void clipRect(int x, int y, int w, int h) {
		// Canvas.clipRect takes the right and bottom edges, so the size is added to the origin.
		// For example, x=10, w=20 clips 10 to 30.
		getGraphics().clipRect(x, y, x + w, y + h);
	}

	@Override
	public ChartLineGraphics<Canvas, Bitmap> createLineGraphics() {
		return new AndroidChartLineGraphics();
	}

	@Override
	public void drawShape(Shape shape, int rgb) {
		
		Path path = toPath(shape);
		
		Paint paint = this.paint;
		paint.setColor(rgb);
		paint.setStyle(Paint.Style.STROKE);
		
		getGraphics().drawPath(path, paint);
	}

	@Override
	public void drawText(ChartTextPaintInfo info , Rectangle bounds) {

		AttributedChartText attText = info.getChartText();
		Strun[] styles = attText.getTextRuns();
		String text = attText.getText();
		CellFont cellFont = info.getCellFont();
		float zoomFactor = info.getZoomFactor();
		int hAlign = info.getHAlign();
		int vAlign = info.getVAlign();
		int x = bounds.x;
		int y = bounds.y;
		int width = bounds.width;
		int height = bounds.height;

		// A non-zero format index sends the text through the formatter before drawing.
		if (attText.getFormatStrIndex() != 0) {
			formatter.prepare(text.toCharArray());
			text = formatter.getFormattedText();
		}
		
		Canvas g = getGraphics();
		if (styles != null) {
			
			// Create MultiStyledText object.
			MultiStyledText mst = new MultiStyledText(defaultTextPaint, zoomFactor);
			ArrayList<MultiStyledText> textList = PaintUtils.buildMultiStyledText(mst,
					info.getCellFontMgr(), cellFont, text, styles, zoomFactor);
			
			StyledText firstStyle = mst.getText(0);
			Paint firstStylePaint = firstStyle.getTextPaint();
			CellFont firstStyleCellFont = firstStyle.getCellFont();
			Palette palette = info.getPalette();
			
			// Draw the styled text.
			if (textList == null) {
				PaintUtils.drawMultiStyledText(g, firstStylePaint, mst, firstStyleCellFont, 
						palette, zoomFactor, 0, 0, hAlign, vAlign, x, y, width, height, false, false);
			} else {
				PaintUtils.drawMultiStyledText(g, firstStylePaint, textList, firstStyleCellFont, 
						palette, zoomFactor, 0, 0, hAlign, vAlign, x, y, width, height, false);				
			}
		} else {
			
			// Text with line breaks is split and drawn one line per entry.
			if (text.indexOf('\n') >= 0) {
				PaintUtils.drawStyledText(g, textPaint, text.split("\n"), cellFont,
						zoomFactor, 0, 0, hAlign, vAlign, x, y, width, height, false);
			} else {
				PaintUtils.drawStyledText(g, textPaint, text, cellFont, 
						zoomFactor, 0, 0, hAlign, vAlign, x, y, width, height, false, false);
			}
			// textPaint is reset to the defaults so the font styles injected for this text do not
			// leak into the next measure or draw.
			textPaint.set(defaultTextPaint);
		}
	}

	@Override
	public void fillAlphaShadow(Shape shape, int alpha) {
		
		Path path = toPath(shape);
		
		Paint paint = this.paint;
		
		// setColor also sets the alpha, so setAlpha must come after it.
		paint.setColor(0xff000000);
		paint.setAlpha(alpha);
		paint.setStyle(Paint.Style.FILL);
		
		getGraphics().drawPath(path, paint);
		
		// Alpha is restored to opaque for the next user of the shared paint.
		paint.setAlpha(255);
	}

	@Override
	protected void fillEffect(Shape shape, FillEffectFormat effect) {
		// The effect is drawn as a single solid fill in the shape's fill color.
		fillShape(shape, effect.getShape().getFillFormat().getColor()
				.toRGBColor(effect.getShape()).getRGB());
	}

	@Override
	public void fillEmptyPattern(Shape shape) {
		// :TODO: is not yet implemented
	}

	@Override
	protected void fillLinearGradient(Shape shape,
			float x1, float y1, int startColor, 
			float x2, float y2, int endColor) {
		
		// CLAMP extends the end colors beyond the gradient line.
		LinearGradient linear = new LinearGradient(x1, y1, x2, y2, startColor, 
				endColor, Shader.TileMode.CLAMP);
		fillShape(shape, linear);
	}

	@Override
	protected void fillRadialGradient(Shape shape, 
			float cx, float cy, float r, int startColor, int endColor) {
		
		RadialGradient radial = new RadialGradient(cx, cy, r, startColor, 
				endColor, Shader.TileMode.CLAMP);
		fillShape(shape, radial);
	}

	@Override
	public void fillShape(Shape shape, int rgb) {
		
		Path path = toPath(shape);
		
		Paint paint = this.paint;
		paint.setColor(rgb);
		paint.setStyle(Paint.Style.FILL);

		getGraphics().drawPath(path, paint);
	}

	@Override
	public int getDisplayStringWidth(int xf, String text) {
		
		CellFont cellFont = getFont(xf);
		PaintUtils.injectBasicStyles(textPaint, cellFont, getZoomRatio());
		
		// The text width plus the horizontal cell margins on both sides.
		int width = (int)(PaintUtils.calcCellHorizontalMargin(textPaint, getZoomRatio()) * 2
				+ textPaint.measureText(text));
		
		textPaint.set(defaultTextPaint);
		
		return width;
	}

	@Override
	protected float getFontHeight(CellFont cellFont) {
		
		// Get font height.
		textPaint.setTextSize(CellFont.calcScrFontSize(cellFont.getSize(), getZoomRatio()));
		textPaint.getFontMetrics(tempFontMetrics);
		
		textPaint.set(defaultTextPaint);
		
		// Android reports ascent as negative, so it is negated. For example, ascent -12, descent
		// 3, leading 1 give 16.
		return (-tempFontMetrics.ascent + tempFontMetrics.descent + tempFontMetrics.leading);
	}

	@Override
	public FontMetrics getFontMetrics(int xf) {
		
		CellFont cellFont = getFont(xf);
		PaintUtils.injectBasicStyles(textPaint, cellFont, getZoomRatio());
		
		// Paint.getFontMetrics() returns a new object, so the metrics survive the reset of
		// textPaint below.
		AndroidFontMetrics metrics = new AndroidFontMetrics(textPaint.getFontMetrics());
		
		textPaint.set(defaultTextPaint);
		
		return metrics;
	}

	@Override
	public double getStringHeight(String text, int xf, boolean rowAuxFitting,
			boolean forCalcHeight) {
		
		return super.getStringHeight(text, xf, rowAuxFitting, forCalcHeight);
	}

	@Override
	public int getStringHeight(String text, int xf, boolean rowAuxFitting) {
		
		return super.getStringHeight(text, xf, rowAuxFitting);
	}

	@Override
	public int getStringWidth(int xf, String text) {
		
		CellFont cellFont = getFont(xf);
		PaintUtils.injectBasicStyles(textPaint, cellFont, getZoomRatio());
		
		int width = (int)textPaint.measureText(text);
		
		textPaint.set(defaultTextPaint);
		
		return width;
	}

	@Override
	public void restoreClip() {
		
		// A restore without a matching saveClip does nothing.
		if (!clipStack.isEmpty())
			getGraphics().restoreToCount(clipStack.pop());
	}

	@Override
	public void saveClip() {
		
		// The returned save count is pushed. restoreToCount later also undoes any saves made after
		// it.
		int count = getGraphics().save(Canvas.CLIP_SAVE_FLAG);
		clipStack.push(count);
	}
	
	/**
	 * Toggles anti-aliasing.
	 * 
	 * @param on the indicator of the boolean status.
	 */
	public void setAntiAlias(boolean on) {
		
		// Set the anti-aliasing flag on the paint object.
		paint.setAntiAlias(on);
		
		// Set the anti-aliasing flag on the line graphics object.
		getLineGraphics().setAntiAlias(on);
	}
	
	/**
	 * Toggles text anti-aliasing.
	 * @param on the indicator of the boolean status.
	 */
	public void setTextAntiAlias(boolean on) {
		// Both paints are set so that resetting textPaint from defaultTextPaint keeps the flag.
		defaultTextPaint.setAntiAlias(on);
		textPaint.setAntiAlias(on);
	}
	
	@Override
	public void setZoomRatio(float zoomRatio) {
		
		// Set the zoom ratio on the super class.
		super.setZoomRatio(zoomRatio);
		
		// Set the default text size for the zoom ratio.
		defaultTextPaint.setTextSize(CellFont.calcScrFontSize(CellFontMgr.INIT_FONT_SIZE, getZoomRatio()));
	}
	
	@Override
	public void translate(int tx, int ty) {
		
		// Translate the graphics using the offset.
		getGraphics().translate(tx, ty);
	}
	
	/**
	 * The utility class to make a font metrics object for the view.
	 */
	public static class AndroidFontMetrics extends FontMetrics {

		/** An Android font metrics */
		private Paint.FontMetrics fontMetrics;
		
		/**
		 * Creates an instance of <code>AndroidChartGraphics.AndroidFontMetrics</code>.
		 * @param fontMetrics an Android font metrics object. 
		 */
		AndroidFontMetrics(Paint.FontMetrics fontMetrics) {
			this.fontMetrics = fontMetrics;
		}
		
		@Override
		public float getAscent() {

			// Return the ascent.
			return -fontMetrics.ascent;
		}
	}
}
