package com.tf.thinkdroid.calc.view.util;

import android.graphics.Paint;

/**
 * Clients use this class to avoid crashes caused by long strings. 
 */
public class SafeTextMeasurer {
	
	/** maximum count of characters which can be handled by android.graphics.Paint.measureText() without crashs */
	private int maxCharCount;
	/** the Paint object to measure texts */
	private Paint paint;
	
	/**
	 * Calculates a text and returns its width without crash. 
	 * This is not efficient. repeated method calls cause several object instantiations.
	 * 
	 * @param text the string to measure
	 * @param paint the Paint object to measure texts.
	 * 		If it is null, a NullPointerException occurs
	 * @return the width of text. 
	 */
	public static float measureText(String text, Paint paint) {
		return new SafeTextMeasurer(paint).measureText(text);
	}
	
	/**
	 * the default constructor
	 */
	public SafeTextMeasurer() {
	}
	
	/**
	 * A convenience constructor
	 * 
	 * @param paint the Paint object to measure texts.
	 *		If it is null, a NullPointerException occurs
	 */	
	public SafeTextMeasurer(Paint paint) {
		prepare(paint);
	}
	
	/**
	 * Calculates a text and returns its width without crash
	 */
	public float measureText(final String testText) {
		int len = testText.length();
		// maxCharCount is set only by prepare(), so prepare() must run before this when the
		// no-argument constructor was used.
		int min = maxCharCount;
		
		if (len < min) {
			return paint.measureText(testText);
		}
		
		// measure in chunks of maxCharCount characters and sum the widths
		float width = 0;
		int idx = 0;
		// For example, len 3500 and min 1638 give chunks [0,1638), [1638,3276), then [3276,3500).
		// If len is an exact multiple, the last call covers an empty range.
		int steps = len / min;
		int end = 0;
		
		for (int ii=0; ii<steps; ii++) {
			end += min;
			width += paint.measureText(testText, idx, end);
			idx = end;
		}
		width += paint.measureText(testText, idx, len);
		
		return width;
	}
	
	/**
	 * Once a Paint object is prepared, you can call measureText() without additional calculation.
	 * A clent also can use this method to replace its Paint object to be measured.
	 * 
	 * @param paint the Paint object to measure texts.
	 * 		If it is null, a NullPointerException occurs.
	 * 
	 */
	public void prepare(Paint paint) {
		if (paint == null) {
			throw new NullPointerException("null parameter");
		}
		// let's calculate the maximum character count which can be measured by an android.graphics.Paint object at a time.
		// 32767 == SHRT_MAX
		float width = paint.measureText("W");
		// The chunk size allows each character about twice the width of "W". A "W" measuring 10.2
		// gives 32767 / 20 = 1638 characters per call.
		maxCharCount = 32767 / Math.max(1, (int) (width * 2.0f + 0.5f));
		
		this.paint = paint;
	}
	
}
