package com.tf.thinkdroid.common.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A GestureDetector that also tells two-finger pinches. One-finger gestures go to the platform
 * detector (double taps too when the listener is a GestureDetector.OnDoubleTapListener); while a
 * second finger is down the listener gets onPinchStart, onPinch for each move and onPinchEnd when
 * a finger is lifted.
 */
public class DualGestureDetector {

	public interface OnDualGestureListener extends GestureDetector.OnGestureListener {
		public boolean onPinchStart(DualMotionEvent start);

		public boolean onPinch(DualMotionEvent start, DualMotionEvent current);

		public boolean onPinchEnd(DualMotionEvent start, DualMotionEvent end);
	}

	public static class SimpleOnDualGestureListener extends GestureDetector.SimpleOnGestureListener
			implements OnDualGestureListener {
		public boolean onPinchStart(DualMotionEvent start) {
			return false;
		}

		public boolean onPinch(DualMotionEvent start, DualMotionEvent current) {
			return false;
		}

		public boolean onPinchEnd(DualMotionEvent start, DualMotionEvent end) {
			return false;
		}
	}

	private final GestureDetector detector;
	private final OnDualGestureListener listener;
	private DualMotionEvent pinchStart;

	public DualGestureDetector(Context context, OnDualGestureListener listener) {
		this.listener = listener;
		detector = new GestureDetector(context, listener);
		if (listener instanceof GestureDetector.OnDoubleTapListener) {
			detector.setOnDoubleTapListener((GestureDetector.OnDoubleTapListener) listener);
		}
	}

	public void setIsLongpressEnabled(boolean enabled) {
		detector.setIsLongpressEnabled(enabled);
	}

	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (pinchStart == null) {
			if (action == MotionEvent.ACTION_POINTER_DOWN && ev.getPointerCount() > 1) {
				pinchStart = DualMotionEvent.obtain(ev);
				// The one-finger gesture in progress ends here.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				detector.onTouchEvent(cancel);
				cancel.recycle();
				return listener.onPinchStart(pinchStart);
			}
			return detector.onTouchEvent(ev);
		}
		DualMotionEvent current = DualMotionEvent.obtain(ev);
		switch (action) {
		case MotionEvent.ACTION_MOVE:
			return listener.onPinch(pinchStart, current);
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			DualMotionEvent start = pinchStart;
			pinchStart = null;
			return listener.onPinchEnd(start, current);
		default:
			return true;
		}
	}

	public boolean isPinching() {
		return pinchStart != null;
	}
}
