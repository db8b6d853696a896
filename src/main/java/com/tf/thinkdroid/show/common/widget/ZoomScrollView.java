/*
 * A scroll container that zooms its first child, a ZoomableView, by double tap, two-finger pinch,
 * keys and public methods. Each zoom change made here goes through changeZoom, which sets the
 * child's zoom and scrolls so the pivot point stays at the same screen position, clamped to the
 * content. zoomToFit sizes the child to the viewport's width or height and turns on fit mode. Fit
 * mode re-applies the fit after each layout until another zoom clears it. A double tap toggles
 * between fit and zoom 1.
 */
package com.tf.thinkdroid.show.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.tf.base.Fragile;
import com.tf.thinkdroid.common.view.DualMotionEvent;
import com.tf.thinkdroid.common.widget.TFScrollView;
import com.tf.thinkdroid.show.common.view.ZoomableView;

public class ZoomScrollView extends TFScrollView implements Fragile {
	/**
	 * The largest gap between two down events for the second to count as a double tap.
	 */
	private static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();

	/**
	 * fitType decides whether zoomToFit matches the viewport width (FIT_X) or height (FIT_Y); any
	 * other value acts as FIT_X.
	 */
	public static final int FIT_X = 1;
	public static final int FIT_Y = 2;
	
	private int fitType = FIT_X;
	private boolean fitMode;
	private long lastTapTime = -1;
	/**
	 * Captured at pinch start; each pinch move zooms from these values rather than from the
	 * previous move.
	 */
	private DualMotionEvent pinchStartEvent;
	private float pinchStartZoom;
	private int pinchStartScrollX;
	private int pinchStartScrollY;
	private float pinchStartPivotX;
	private float pinchStartPivotY;
	
	public ZoomScrollView(Context context) {
		super(context);
		init();
	}
	
	public ZoomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public ZoomScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private float changeZoom(final ZoomableView view, float oldZoom, float newZoom, float newPivotX, float newPivotY,
			int previousScrollX, int previousScrollY) {
		
		// Read before setZoom: the child's width still reflects the old zoom until the requested
		// layout runs, so dividing by the new zoom would give a wrong size.
		float originalWidth = view.getOriginalWidth();
		float originalHeight = view.getOriginalHeight();
		newZoom = view.setZoom(newZoom);
		
		// The content point scrollX + pivotX scales by the ratio of the applied zooms, and
		// subtracting pivotX gives the new scroll; e.g. scroll 100, pivot 200, zoom 1 to 2: 300 *
		// 2 - 200 = 400.
		float ratio = newZoom / oldZoom;
		final float fsx = clamp((previousScrollX + newPivotX) * ratio - newPivotX,
				getWidth() - getPaddingLeft() - getPaddingRight(), originalWidth * newZoom);
		final float fsy = clamp(ratio * (previousScrollY + newPivotY) - newPivotY,
				getHeight() - getPaddingTop() - getPaddingBottom(), originalHeight * newZoom);
			
		scrollTo((int)fsx, (int)fsy);
		// Scrolls again from a posted runnable so the position is re-applied after the current
		// pass.
		post(new Runnable() {
			@Override
			public void run() {
				scrollTo((int)fsx, (int)fsy);
			}
		});
		fitMode = false;
		return newZoom;
	}
	
	/**
	 * Limits an offset so a viewport of size start stays inside content of size end; e.g. viewport
	 * 300, content 1000, value 800 gives 700. Content no larger than the viewport, or a negative
	 * value, gives 0.
	 */
	private float clamp(float value, int start, float end) {
		float result = value;
		if ((start >= end) || (result < 0)) {
			result = 0;
		} else if (start + result > end) {
			result = end - start;
		}
		return result;
	}
	
	private ZoomableView getZoomTarget() {
		// With no child this returns null; a child of any other type makes the cast throw.
		return (ZoomableView) getChildAt(0);
	}
	
	private void init() {
		fitMode = false;
		setUpdateScrollOnLayout(false);
	}
	
	private boolean onDoubleTap(MotionEvent event, final ZoomableView zoomTarget) {
		float pivotX = event.getX();
		float pivotY = event.getY();
		// Toggles around the tap point: from fit mode back to zoom 1, otherwise to fit.
		if (fitMode) {
			zoomToOriginal(pivotX, pivotY);
		} else {
			zoomToFit(pivotX, pivotY);
		}
		return true;
	}
	
	private boolean onPinch(DualMotionEvent event, ZoomableView zoomTarget) {
		float pinchStartDist = pinchStartEvent.getDistance();
		float pinchCurrentDist = event.getDistance();
		// Zoom follows finger distance relative to the start; e.g. start zoom 1.5 and distance 100
		// growing to 150 gives 2.25.
		float pinchRatio = pinchCurrentDist / pinchStartDist;
		
		changeZoom(zoomTarget, pinchStartZoom, pinchStartZoom * pinchRatio,
				pinchStartPivotX, pinchStartPivotY,
				pinchStartScrollX, pinchStartScrollY);
		return true;
	}
	
	private boolean onPinchEnd(MotionEvent event, ZoomableView zoomTarget) {
		// onTouchEvent clears pinchStartEvent separately after this.
		pinchStartZoom = -1;
		pinchStartScrollX = -1;
		pinchStartScrollY = -1;
		pinchStartPivotX = -1;
		pinchStartPivotY = -1;
		return true;
	}
	
	private boolean onPinchStart(DualMotionEvent event, ZoomableView zoomTarget) {
		pinchStartZoom = zoomTarget.getZoom();
		pinchStartScrollX = getScrollX();
		pinchStartScrollY = getScrollY();
		// The pivot is the midpoint between the two fingers.
		pinchStartPivotX = (event.getX() + event.getX2()) * 0.5f;
		pinchStartPivotY = (event.getY() + event.getY2()) * 0.5f;
		return true;
	}
	
	@Override
	public boolean executeKeyEvent(KeyEvent event) {
		boolean handled = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_MINUS:
			case KeyEvent.KEYCODE_O:
				zoomOut();
				handled = true;
				break;
			case KeyEvent.KEYCODE_PLUS:
			case KeyEvent.KEYCODE_I:
				zoomIn();
				handled = true;
				break;
			default:
				break;
			}
		}
		// The base handling runs only when no zoom key matched.
		handled = handled || super.executeKeyEvent(event);
		return handled;
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		
		// zoomToFit leaves fitMode set, so this repeats after each layout. It settles because
		// setZoom requests no layout once the zoom stops changing.
		if (fitMode) {
			post(new Runnable() {
				@Override
				public void run() {
					zoomToFit();
				}
			});
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		ZoomableView zoomTarget = getZoomTarget();
		boolean handled;
		
		if (zoomTarget != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				boolean doubleTapHandled = false;
				
				// Compares with the previous down; the time is recorded either way, so each
				// further quick tap counts again.
				if (ev.getDownTime() - lastTapTime < DOUBLE_TAP_TIMEOUT) {
					doubleTapHandled = onDoubleTap(ev, zoomTarget);
				}
				
				lastTapTime = ev.getDownTime();
				if (doubleTapHandled) {
					handled = true;
					break;
				}
				// a down that is no double tap is handled like a move
				
			case MotionEvent.ACTION_MOVE:
				DualMotionEvent dualEvent = DualMotionEvent.obtain(ev);
				
				// The first multi-finger event becomes the reference distance, and later ones
				// pinch against it.
				if (dualEvent.getFingers() > 1) {
					if (pinchStartEvent == null) {
						pinchStartEvent = dualEvent;
						handled = onPinchStart(dualEvent, zoomTarget);
					} else {
						handled = onPinch(dualEvent, zoomTarget);
					}
				} else {
					// Going back to one finger ends the pinch, and that event does not scroll.
					if (pinchStartEvent != null) {
						handled = onPinchEnd(ev, zoomTarget);
						pinchStartEvent = null;
					} else {
						handled = super.onTouchEvent(ev);
					}
				}
				break;
				
			default:
				// Up, cancel and other actions end an active pinch or go to the base view.
				if (pinchStartEvent != null) {
					handled = onPinchEnd(ev, zoomTarget);
					pinchStartEvent = null;
				} else {
					handled = super.onTouchEvent(ev);
				}
				break;
			}
		} else {
			handled = super.onTouchEvent(ev);
		}
		
		return handled;
	}
	
	/**
	 * Scales the zoom target by a ratio around the center of this view.
	 *
	 * @param multiple a floating number which scales the image; &gt; 1 to zoom in, &lt; 1 to zoom out
	 * @return the resulting scale of the image
	 */
	public float zoomBy(float multiple) {
		float zoom;
		ZoomableView zoomTarget = getZoomTarget();
		
		if (zoomTarget != null) {
			float origZoom = zoomTarget.getZoom();
			float newZoom = origZoom * multiple;
			int scrollX = getScrollX();
			int scrollY = getScrollY();
			// Pivoting on the view centre keeps the centre content in place.
			zoom = changeZoom(zoomTarget, origZoom, newZoom,
					getWidth() * 0.5f, getHeight() * 0.5f,
					scrollX, scrollY);
		} else {
			// Without a child there is nothing to zoom, and 1 is reported.
			zoom = 1;
		}
		
		return zoom;
	}
	
	/**
	 * Makes the image larger.
	 *
	 * @return the resulting scale of the image
	 */
	public float zoomIn() {
		return zoomBy(1.2f);
	}
	
	/**
	 * Makes the image smaller.
	 *
	 * @return the resulting scale of the image
	 */
	public float zoomOut() {
		return zoomBy(0.8f);
	}
	
	public float zoomToFit() {
		return zoomToFit(getWidth() * 0.5f, getHeight() * 0.5f);
	}
	
	public float zoomToFit(float pivotX, float pivotY) {
		float zoom;
		ZoomableView zoomTarget = getZoomTarget();
		
		if (zoomTarget != null) {
			float origZoom = zoomTarget.getZoom();
			float originalSize;
			int size;
			
			boolean isFitX = false;
			
			switch (fitType) {
			case FIT_X: isFitX = true; break;
			case FIT_Y: isFitX = false; break;
			default: isFitX = true; break;
			}
			
			if (isFitX) {
				originalSize = zoomTarget.getOriginalWidth();
				size = getWidth() - getPaddingLeft() - getPaddingRight();
			} else {
				originalSize = zoomTarget.getOriginalHeight();
				size = getHeight() - getPaddingTop() - getPaddingBottom();
			}
			
			// E.g. original width 800 and viewport 400 give zoom 0.5. A zero size leaves the zoom
			// unchanged and returns 1.
			if (originalSize > 0 && size > 0) {
				float newZoom = size / originalSize;
				zoom = changeZoom(zoomTarget, origZoom, newZoom, pivotX, pivotY, getScrollX(), getScrollY());
			} else {
				zoom = 1;
			}
		} else {
			zoom = 1;
		}
		
		// Set after changeZoom, which clears it, so fit mode lasts until the next zoom; it is set
		// even when no zoom was applied.
		fitMode = true;
		return zoom;
	}
	
	public float zoomToOriginal(float pivotX, float pivotY) {
		float zoom;
		ZoomableView zoomTarget = getZoomTarget();
		
		if (zoomTarget != null) {
			float origZoom = zoomTarget.getZoom();
			zoom = changeZoom(zoomTarget, origZoom, 1, pivotX, pivotY, getScrollX(), getScrollY());
		} else {
			zoom = 1;
		}
		
		return zoom;
	}
}
