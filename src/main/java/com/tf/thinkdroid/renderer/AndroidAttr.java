/*
 * An Android Attr that lazily builds a Paint from the inherited text style and uses it to measure
 * strings and font metrics. AndroidRenderer draws with this same Paint through getPaint.
 */
package com.tf.thinkdroid.renderer;

import android.graphics.Paint;
import android.graphics.PixelXorXfermode;

import com.tf.common.renderer.Attr;

public class AndroidAttr extends Attr {
	
	private Paint mPaint = null;
	
	/**
	 * Rebuilding starts from a fresh Paint, so anything set on the previous one is not carried
	 * over.
	 */
	private void checkPaint() {
		// the high bit of mStyle marks the paint as outdated
		if(mPaint == null || (mStyle & 0x80000000) != 0) {
			mPaint = new Paint();
			
			// Superscript and subscript both shrink the text, e.g. font size 10 gives text size 7.
			float fontScale = isSuperscript() ? 0.7f : isSubscript() ? 0.7f : 1.0f;
			mPaint.setTextSize(getFontSize() * fontScale);
			
			if(isBold()) {
				mPaint.setFakeBoldText(true);
			}
			if(isItalic()) {
				mPaint.setTextSkewX(-0.25f);
			}
			if (isXORMode()) {
				mPaint.setXfermode(new PixelXorXfermode(0xFFFFFFFF));
			}

			mStyle &= 0x7fffffff;
		}
	}
	
	/**
	 * Line height uses a separate Paint at the unscaled font size, so superscript or subscript
	 * does not shrink the line. Android reports ascent as negative, hence the absolute values.
	 */
	private Attr.FontMetricsInt getFontMetricsInt(boolean forLineHeight) {
		checkPaint();

		Paint tempPaint = mPaint;
		if (forLineHeight) {
			tempPaint = new Paint();
			tempPaint.setTextSize(getFontSize());
		}

		FontMetricsInt ret = new FontMetricsInt();
		Paint.FontMetricsInt metric = tempPaint.getFontMetricsInt();
		ret.ascent = Math.abs(metric.ascent);
		ret.descent = Math.abs(metric.descent);
		ret.leading = Math.abs(metric.leading);
		return ret;
	}
	
	public Attr.FontMetricsInt getFontMetricsInt() {
		return getFontMetricsInt(false);
	}
	
	public Attr.FontMetricsInt getFontMetricsIntForLineHeight() {
		return getFontMetricsInt(true);
	}
	
	Paint getPaint(){
		checkPaint();
		return mPaint;
	}
	
	public float getStringWidth(String string) {
		checkPaint();
		return mPaint.measureText(string);
	}

}
