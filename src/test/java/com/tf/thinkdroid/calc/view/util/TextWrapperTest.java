/*
 * Checks how a cell's text is broken into lines. Plain text wrapped with a Paint and a styled run
 * must each keep trailing spaces exactly once. A very small text size must still measure below one
 * pixel. Each test builds its own Paint under native graphics, so the tests share no state.
 */
package com.tf.thinkdroid.calc.view.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;

import com.tf.cvcalc.base.format.CellFont;
import com.tf.thinkdroid.common.util.DependencyInjector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Breaking a cell's text into lines as the sheet painter and the row-height fitting do.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextWrapperTest {

	@Test
	public void keepsTrailingSpacesOnce() {
		Paint paint = new Paint();
		paint.setTextSize(12);
		// A wrap width of 1000 is far wider than "ab  " at size 12, so the whole text must come
		// back as one line; a second line or a doubled space fails the asserts below.
		TextWrapper wrapper = new TextWrapper("ab  ", paint, 1000);
		assertEquals("ab  ", wrapper.next());
		assertTrue(!wrapper.hasNext());
	}

	@Test
	public void keepsTrailingSpacesOnceInRichText() {
		// as an activity's start does, before the fonts take the screen resolution
		DependencyInjector.ensureInit(RuntimeEnvironment.getApplication());
		Paint paint = new Paint();
		paint.setTextSize(12);
		MultiStyledText text = new MultiStyledText(paint, 1);
		text.append("ab  ", new CellFont("Arial", 10, (byte) 8, false, false, (byte) 0, false, (byte) 0));
		MultiStyledTextWrapper wrapper = new MultiStyledTextWrapper(text, 1000);
		// toString gives only the characters of the returned line, so this compares text and
		// ignores the run's style.
		assertEquals("ab  ", wrapper.next().toString());
		assertTrue(!wrapper.hasNext());
	}

	@Test
	public void measuresTextOfATinyFont() {
		Paint paint = new Paint();
		// At size 0.1 the three characters measure well under one pixel; only the bound below 1 is
		// checked, not an exact width.
		paint.setTextSize(0.1f);
		assertTrue(SafeTextMeasurer.measureText("abc", paint) < 1);
	}
}
