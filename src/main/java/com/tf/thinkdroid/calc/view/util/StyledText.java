/*
 * Holds a string together with its own copy of a Paint, styled from a cell font and zoom factor.
 * It caches the text's measured width, its line height and a baseline shift for superscript or
 * subscript fonts. The constructor checks its inputs, copies the base paint and then calls
 * setZoomFactor, which computes all the cached measurements. The derive, subtext and subSequence
 * methods build new instances for parts of the text, and each new instance measures itself again.
 */
package com.tf.thinkdroid.calc.view.util;

import android.graphics.Paint;

import com.tf.cvcalc.base.format.CellFont;

public class StyledText implements CharSequence {
	/**
	 * Reused by setZoomFactor so each remeasure fills the same metrics object instead of
	 * allocating a new one.
	 */
	private Paint.FontMetrics tempFontMetrics = new Paint.FontMetrics();

	float width, height;
	/**
	 * Stays zero unless the cell font is superscript or subscript when setZoomFactor runs.
	 */
	float relativeBaseline;			
	float zoomFactor;
	Paint textPaint;
	String content;
	CellFont cellFont;

	public StyledText(Paint basePaint, String content, CellFont cellFont, float zoomFactor) {
		checkParameters(basePaint, content, cellFont, zoomFactor);

		this.content = content;
		this.cellFont = cellFont;
		
		// Copying into a new Paint keeps the style changes made by setZoomFactor off the caller's
		// paint.
		textPaint = new Paint();
		textPaint.set(basePaint);

		setZoomFactor(zoomFactor);
	}
	
	private static void checkParameters(Paint basePaint, String content,
			CellFont cellFont, float zoomFactor) {
		if(basePaint == null) {
			throw new IllegalArgumentException("baseFont is null");
		}
		if(content == null) {
			throw new IllegalArgumentException("content is null");
		}
		if(cellFont == null) {
			throw new IllegalArgumentException("cellFont is null");
		}
		if(zoomFactor <= 0.0f) {
			throw new IllegalArgumentException("invalid zoomFactor: " + zoomFactor);
		}
	}

	public char charAt(int index) {
		return content.charAt(index);
	}

	StyledText derive(String content) {
		return new StyledText(textPaint, content, cellFont, zoomFactor);
	}

	public CellFont getCellFont() {
		return cellFont;
	}

	public String getContent() {
		return content;
	}

	public float getContentWidth() {
		return width;
	}

	public Paint getTextPaint() {
		return textPaint;
	}
	
	public int length() {
		return content.length();
	}

	public void setZoomFactor(float zoomFactor) {
		this.zoomFactor = zoomFactor;
		PaintUtils.injectBasicStyles(textPaint, cellFont, zoomFactor);
		width = SafeTextMeasurer.measureText(content, textPaint);

		Paint.FontMetrics fontMetrics = tempFontMetrics;
		textPaint.getFontMetrics(tempFontMetrics);
		// Ascent is negative in Android font metrics, so subtracting it adds its size: ascent -10,
		// descent 3 and leading 1 give a height of 14.
		height = fontMetrics.leading + fontMetrics.descent - fontMetrics.ascent;
		
		if(cellFont.isSuper()) {
			relativeBaseline = PaintUtils.getSuperScriptOffset(fontMetrics);
		}
		else if(cellFont.isSub()) {
			relativeBaseline = PaintUtils.getSubScriptOffset(fontMetrics);
		}
	}

	public CharSequence subSequence(int start, int end) {
		StyledText subText;
		// The full range returns this instance, with no copy.
		if(start == 0 && end == content.length()) {
			subText = this;
		}
		else {
			Paint textPaint = new Paint();
			textPaint.set(this.textPaint);
			// Unlike subtext, this gives the piece a cloned CellFont, so the two do not share one
			// font object.
			CellFont cellFont = (CellFont) this.cellFont.clone();
			subText = new StyledText(textPaint, content.substring(start, end), cellFont, zoomFactor);
		}

		return subText;
	}

	StyledText subtext(int start) {
		StyledText subText;
		if(start == 0) {
			subText = this;
		}
		else {
			// The constructor copies textPaint, so the piece gets its own paint but shares this
			// text's CellFont.
			subText = new StyledText(textPaint, content.substring(start), cellFont, zoomFactor);
		}
		return subText;
	}
	
	StyledText subtext(int start, int end) {
		StyledText subText;
		if(start == 0 && end == content.length()) {
			subText = this;
		}
		else {
			subText = new StyledText(textPaint, content.substring(start, end), cellFont, zoomFactor);
		}
		return subText;
	}

	public String toString() {
		return content;
	}

}
