/*
 * Turns two-finger pinch gestures into zoom changes on an edit text dialog. Pinch start and end
 * events only defer to the base listener and report the gesture as handled.
 */
package com.tf.thinkdroid.show.text;

import com.tf.thinkdroid.common.view.DualGestureDetector;
import com.tf.thinkdroid.common.view.DualMotionEvent;

public class DualGestureHandler extends DualGestureDetector.SimpleOnDualGestureListener {
	private EditTextDialog mDialog;
	
	public DualGestureHandler(EditTextDialog dialog) {
		mDialog = dialog;
	}
	
	public EditTextDialog getDialog() {
		return mDialog;
	}
	
	@Override
	public boolean onPinch(DualMotionEvent e1, DualMotionEvent e2) {
		super.onPinch(e1, e2);
		
		EditTextDialog dialog = getDialog();
		// Each pinch event steps the zoom by 0.05, downward when the distance shrank from e1 to
		// e2, and clamps it to 0.25..1. For example, 0.98 + 0.05 = 1.03 is clamped to 1.
		float dx = e1.getDistance() > e2.getDistance() ? -0.05f : 0.05f;
		float zoomFactor = dialog.getRootView().getZoomFactor();
		float newZoomFactor = zoomFactor + dx;
		if (newZoomFactor > 1f) {
			newZoomFactor = 1f;
		} else if (newZoomFactor < 0.25f) {
			newZoomFactor = 0.25f;
		}
		// Skips the dialog update when clamping left the zoom unchanged.
		if (zoomFactor != newZoomFactor) {
			dialog.setZoomFactor(newZoomFactor);
		}
		
		return true;
	}
	
	@Override
	public boolean onPinchEnd(DualMotionEvent e1, DualMotionEvent e2) {
		super.onPinchEnd(e1, e2);
		
		return true;
	}
	
	@Override
	public boolean onPinchStart(DualMotionEvent e1) {
		super.onPinchStart(e1);
		
		return true;
	}
}
