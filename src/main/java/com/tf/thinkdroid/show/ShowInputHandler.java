/*
 * Routes touch and key input for the slide show screen to slide navigation and zoom. Touch events
 * go first to the optional one-finger zoom controls. Unless those controls are showing, the events
 * then go to a DualGestureDetector, which calls back into this handler. The handler forwards each
 * gesture or key action to the OnAnyMode picked from the current state mode. A pinch depends on
 * onPinchStart recording the starting zoom, scroll and pivot before onPinch reads them.
 */
package com.tf.thinkdroid.show;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;

import com.tf.thinkdroid.common.view.DualGestureDetector;
import com.tf.thinkdroid.common.view.DualGestureDetector.SimpleOnDualGestureListener;
import com.tf.thinkdroid.common.view.DualMotionEvent;
import com.tf.thinkdroid.common.widget.TFScrollView;
import com.tf.thinkdroid.common.widget.zoom.OneFingerZoomControls;
import com.tf.thinkdroid.common.widget.zoom.ZoomListener;
import com.tf.thinkdroid.common.widget.zoom.ZoomSource;
import com.tf.thinkdroid.samsung.R;

class ShowInputHandler extends SimpleOnDualGestureListener implements OnTouchListener, OnKeyListener {

	/**
	 * Holds the gesture and key behaviour shared by both modes. The pinch fields below are written
	 * in onPinchStart and only read by the later onPinch calls of the same gesture.
	 */
	private abstract class OnAnyMode extends SimpleOnDualGestureListener {

		private float pinchStartPivotX;

		private float pinchStartPivotY;

		private int pinchStartScrollX;

		private int pinchStartScrollY;

		private float pinchStartZoom;

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			ShowState state = activity.state;
			// Toggles between two zooms: a fit zoom switches to original size and reports it (a
			// zoom of 1.0 shows 100 in the toast), and any other zoom returns to fit.
			if (state.isFitZoom() == true) {
				state.zoomToOriginal();

				// zoom : xxx%
				int zoom = Math.round(state.getZoom() * 100);
				String msg = activity.getString(R.string.show_msg_zoom, zoom);
				activity.showToastMessage(msg);
			}
			else {
				state.zoomToFit();
			}
			return true;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return true;	// return true to receive further events
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// While the slide is scrollable the fling is returned unhandled so it can pan the
			// view. Otherwise a leftward fling (negative velocityX) goes to the next slide, and
			// any other fling, including zero velocityX, goes to the previous one.
			boolean zoomed = activity.state.isScrollable();
			if (zoomed == false) {
				if (velocityX < 0) {
					activity.core.gotoNextSlide();
				}
				else {
					activity.core.gotoPreviousSlide();
				}
			}
			return !zoomed;
		}

		/**
		 * Key downs and repeats are never consumed here, so only the key release changes slides.
		 */
		public boolean onKeyDown(View v, int keyCode, KeyEvent event) {
			return false;
		}

		public boolean onKeyMultiple(View v, int keyCode, KeyEvent event) {
			return false;
		}

		public boolean onKeyUp(View v, int keyCode, KeyEvent event) {
			ShowActivity activity = ShowInputHandler.this.activity;
			ShowState state = activity.state;
			// The arrow cases fall through. When the slide is not scrollable, Down and Right reach
			// the Enter/Space branch and advance, while Up and Left reach gotoPreviousSlide. When
			// it is scrollable they break and return false, leaving the arrows free to scroll.
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_DOWN:
				if (state.isScrollable() == true) {
					break;
				}
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (state.isScrollable() == true) {
					break;
				}
			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_SPACE:
				activity.core.gotoNextSlide();
				return true;
			case KeyEvent.KEYCODE_DPAD_UP:
				if (state.isScrollable() == true) {
					break;
				}
			case KeyEvent.KEYCODE_DPAD_LEFT:
				if (state.isScrollable() == true) {
					break;
				}
				activity.core.gotoPreviousSlide();
				return true;
			}
			return false;
		}

		@Override
		public boolean onPinch(DualMotionEvent startEvent, DualMotionEvent currentEvent) {
			if (pinchEnabled == true) {
				float startDistance = startEvent.getDistance();
				float currentDistance = currentEvent.getDistance();

				// Scales from the gesture start, not from the previous step: fingers 100 px apart
				// growing to 150 give 1.5, so a start zoom of 1.0 becomes 1.5.
				float scaleFactor = currentDistance / startDistance;
				float zoom = pinchStartZoom * scaleFactor;
				// Keeps the content point under the starting midpoint in place: with start scroll
				// 200 and pivot 100 at factor 1.5, (200 + 100) * 1.5 - 100 = 350.
				float panX = (pinchStartScrollX + pinchStartPivotX) * scaleFactor - pinchStartPivotX;
				float panY = (pinchStartScrollY + pinchStartPivotY) * scaleFactor - pinchStartPivotY;

				TFScrollView scroller = (TFScrollView) activity.findViewById(R.id.show_ui_screen_scroller);
                activity.state.zoom(zoom);
                scroller.scrollTo((int) panX, (int) panY);
				return true;
			}
			return false;
		}

		@Override
		public boolean onPinchEnd(DualMotionEvent startEvent, DualMotionEvent endEvent) {
			if (pinchEnabled == true) {
				ShowState state = activity.state;
				// The keep-location flag is cleared in onPinchStart and set again here, so it is
				// false only while a pinch runs.
				state.setKeepLocationAfterZoom(true);
				return true;
			}
			return false;
		}

		@Override
		public boolean onPinchStart(DualMotionEvent event) {
			if (pinchEnabled == true) {
				ShowState state = activity.state;
				state.setKeepLocationAfterZoom(false);

				TFScrollView scroller = (TFScrollView) activity.findViewById(R.id.show_ui_screen_scroller);
				pinchStartZoom = state.getZoom();
				pinchStartScrollX = scroller.getScrollX();
				pinchStartScrollY = scroller.getScrollY();
				// The pivot is the midpoint between the two fingers.
				pinchStartPivotX = (event.getX() + event.getX2()) * 0.5f;
				pinchStartPivotY = (event.getY() + event.getY2()) * 0.5f;
				return true;
			}
			return false;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			activity.showNavigationBar();
			return true;
		}
	}

	/**
	 * Both modes inherit every OnAnyMode behaviour without overrides; delegate picks between them.
	 */
	private class OnEditMode extends OnAnyMode {
	}

	private class OnViewMode extends OnAnyMode {
	}

	private final ShowActivity activity;

	/**
	 * Set once in the constructor. When false, every pinch callback returns false and the zoom is
	 * left untouched.
	 */
	private final boolean pinchEnabled;

	private final OnEditMode edit;

	/**
	 * Null unless one-finger zoom is supported; onTouch checks for this.
	 */
	private final OneFingerZoomControls zoomer;

	private final DualGestureDetector gestureDetector;

	private final OnViewMode view;

	/*package*/ ShowInputHandler(ShowActivity activity, boolean supportsMultiFingersZoom, boolean supportsOneFingerZoom) {
		this.activity = activity;
		// The detector reports gestures back to this object, whose overrides forward them to
		// delegate().
		gestureDetector = new DualGestureDetector(activity, this);
		view =  new OnViewMode();
		edit = new OnEditMode();
		pinchEnabled = supportsMultiFingersZoom;
		zoomer = supportsOneFingerZoom ? createZoomControls(activity) : null;
	}

	private OneFingerZoomControls createZoomControls(final ShowActivity activity) {
		OneFingerZoomControls zoomer = new OneFingerZoomControls(activity);
		// The source reads the current, minimum and maximum zoom from the show state and disables
		// the context menu. The listener writes each new ratio into the state whether or not the
		// user caused it.
		zoomer.setZoomSource(new ZoomSource() {

			public boolean enabledContextMenu() {
				return false;
			}

			public float getCurrentZoomRatio() {
				return activity.state.getZoom();
			}

			public float getMaximumZoomRatio() {
				return activity.state.getMaximumZoom();
			}

			public float getMinimumZoomRatio() {
				return activity.state.getMinimumZoom();
			}

			public View getParent() {
				return activity.getContainerView();
			}

			public void showContextMenu() {
				return;
			}

		});
		zoomer.addZoomListener(new ZoomListener() {

			public void zoom(float ratio, boolean byUser) {
				activity.state.zoom(ratio);
			}

		});
		return zoomer;
	}

	private OnAnyMode delegate() {
		OnAnyMode current = null;
		// Mode 1 selects edit handling; 0 and any other value fall back to view handling.
		switch (activity.state.getMode()) {
		case 1:
			current = edit;
			break;
		case 0:
			current = view;
			break;
		default:
			current = view;
			break;
		}
		return current;
	}

	public boolean onDoubleTap(MotionEvent e) {
		return delegate().onDoubleTap(e);
	}

	/**
	 * Double-tap sub-events and single tap-ups are reported unhandled, so taps take effect through
	 * onDoubleTap and onSingleTapConfirmed.
	 */
	@Override
	public final boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}

	public boolean onDown(MotionEvent e) {
		return delegate().onDown(e);
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return delegate().onFling(e1, e2, velocityX, velocityY);
	}

	/**
	 * Dispatches on the key action; an action other than down, multiple or up returns false.
	 */
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean result = false;
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			result = delegate().onKeyDown(v, keyCode, event);
			break;
		case KeyEvent.ACTION_MULTIPLE:
			result = delegate().onKeyMultiple(v, keyCode, event);
			break;
		case KeyEvent.ACTION_UP:
			result = delegate().onKeyUp(v, keyCode, event);
			break;
		}
		return result;
	}
	
	public void onLongPress(MotionEvent e) {
		delegate().onLongPress(e);
	}

	@Override
	public boolean onPinch(DualMotionEvent startEvent, DualMotionEvent currentEvent) {
		return delegate().onPinch(startEvent, currentEvent);
	}

	@Override
	public boolean onPinchEnd(DualMotionEvent startEvent, DualMotionEvent currentEvent) {
		return delegate().onPinchEnd(startEvent, currentEvent);
	}

	@Override
	public boolean onPinchStart(DualMotionEvent event) {
		return delegate().onPinchStart(event);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return delegate().onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return delegate().onSingleTapConfirmed(e);
	}

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

	/**
	 * The zoom controls see every event first. If they are showing afterwards, the event counts as
	 * consumed and the gesture detector never gets it, so taps, flings and pinches pause while the
	 * controls are up.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		boolean result = false;
		OneFingerZoomControls zoomer = ShowInputHandler.this.zoomer;
		if (zoomer != null) {
			OnTouchListener zoomerListener = zoomer.getOnTouchListener();
			if (zoomerListener != null) {
				zoomerListener.onTouch(v, event);
			}
			result = zoomer.isShown();
		}
		if (result == false) {
			result = gestureDetector.onTouchEvent(event);
		}
		return result;
	}
}
