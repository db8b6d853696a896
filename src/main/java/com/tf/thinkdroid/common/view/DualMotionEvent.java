package com.tf.thinkdroid.common.view;

import android.view.MotionEvent;

/**
 * A copy of a touch event that keeps the first two fingers: the first at (getX, getY), the second
 * at (getX2, getY2). With one finger the second point is the first.
 */
public class DualMotionEvent {
	private int action;
	private long eventTime;
	private int fingers;
	private float x;
	private float y;
	private float x2;
	private float y2;

	private DualMotionEvent() {
	}

	public static DualMotionEvent obtain(MotionEvent event) {
		DualMotionEvent e = new DualMotionEvent();
		e.action = event.getActionMasked();
		e.eventTime = event.getEventTime();
		e.fingers = event.getPointerCount();
		e.x = event.getX(0);
		e.y = event.getY(0);
		if (e.fingers > 1) {
			e.x2 = event.getX(1);
			e.y2 = event.getY(1);
		} else {
			e.x2 = e.x;
			e.y2 = e.y;
		}
		return e;
	}

	public int getAction() {
		return action;
	}

	public long getEventTime() {
		return eventTime;
	}

	public int getFingers() {
		return fingers;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getX2() {
		return x2;
	}

	public float getY2() {
		return y2;
	}

	/** @return the midpoint of the two fingers */
	public float getCenterX() {
		return (x + x2) / 2f;
	}

	public float getCenterY() {
		return (y + y2) / 2f;
	}

	/** @return the distance between the two fingers */
	public float getDistance() {
		float dx = x2 - x;
		float dy = y2 - y;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}
}
