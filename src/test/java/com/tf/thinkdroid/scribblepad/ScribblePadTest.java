/*
 * Runs ScribblePad with the insert-shape intent for a 400 by 300 canvas, feeds touch events to the
 * pad view and presses the done menu item. A drawn stroke must come back as RESULT_OK with a
 * three-line shapes extra: canvas size, bounds of all strokes, then the stroke's own fields. With
 * nothing drawn, done must cancel and finish.
 */
package com.tf.thinkdroid.scribblepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.samsung.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * INSERT_SHAPE: a stroke drawn on the pad comes back as the "shapes" text the editors parse.
 */
@RunWith(RobolectricTestRunner.class)
public class ScribblePadTest {

	/**
	 * A single-pointer event whose down time and event time are the same, recycled once
	 * dispatched.
	 */
	private static void touch(View v, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	/**
	 * setClassName makes the insert-shape intent explicit, and visible() shows the window before
	 * any touch is sent.
	 */
	private static ActivityController<ScribblePad> start() {
		Intent intent = IntentUtils.createForInsertShape(400, 300);
		intent.setClassName(RuntimeEnvironment.getApplication(), ScribblePad.class.getName());
		return Robolectric.buildActivity(ScribblePad.class, intent).setup().visible();
	}

	@Test
	public void drawnStrokeIsReturnedAsShapes() {
		ActivityController<ScribblePad> c = start();
		// The pad is the first child of the content view.
		View pad = c.get().getWindow().getDecorView().findViewById(android.R.id.content);
		pad = ((android.view.ViewGroup) pad).getChildAt(0);
		// Down at (10,20), then through (60,40) to (110,120): x and y each span 100, so the bounds
		// read 10,20,100,100 as left, top, width, height.
		touch(pad, MotionEvent.ACTION_DOWN, 10, 20);
		touch(pad, MotionEvent.ACTION_MOVE, 60, 40);
		touch(pad, MotionEvent.ACTION_MOVE, 110, 120);
		touch(pad, MotionEvent.ACTION_UP, 110, 120);

		shadowOf(c.get()).clickMenuItem(R.id.scribblepad_action_done);
		assertEquals(Activity.RESULT_OK, shadowOf(c.get()).getResultCode());
		String[] lines = shadowOf(c.get()).getResultIntent().getStringExtra("shapes").split("\n");
		assertEquals(3, lines.length);
		assertEquals("400,300", lines[0]);
		assertEquals("10,20,100,100", lines[1]);
		String[] fields = lines[2].split(" ");
		assertEquals(5, fields.length);
		assertEquals("10,20,100,100", fields[0]);
		// The path starts at the bounds' corner, m0,0, followed by line segments.
		assertTrue(fields[1], fields[1].startsWith("m0,0l"));
		// No fill is written as null, and the colour as the signed int of opaque black.
		assertEquals("null", fields[2]);
		assertEquals(String.valueOf(0xFF000000), fields[3]);
	}

	@Test
	public void doneWithNothingDrawnCancels() {
		ActivityController<ScribblePad> c = start();
		shadowOf(c.get()).clickMenuItem(R.id.scribblepad_action_done);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(c.get()).getResultCode());
		assertTrue(c.get().isFinishing());
	}
}
