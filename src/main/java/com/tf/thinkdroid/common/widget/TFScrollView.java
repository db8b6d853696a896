/*
 * The overridden scrollTo keeps the scroll position inside 0..range on both axes. Dragging, keys,
 * paging, layout, flings and smooth scrolls all end in it. The range is the child's size plus
 * padding minus the view's size. Animated moves run on one OverScroller, which computeScroll steps
 * each frame until it finishes. onInterceptTouchEvent takes a gesture from the children once a
 * move passes the touch slop or an animation is still running. onTouchEvent then drags by finger
 * deltas and starts a fling from the velocity at lift.
 */
package com.tf.thinkdroid.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

/**
 * A frame that scrolls its one child both horizontally and vertically: dragging, flinging, the
 * arrow keys and smoothScrollBy move it. The child is measured without bounds in both directions.
 * With setUpdateScrollOnLayout(true) every layout pulls the scroll position back into the child.
 */
public class TFScrollView extends FrameLayout {
	/**
	 * Pixels moved per arrow key press on either axis.
	 */
	private static final int KEY_SCROLL_STEP = 50;

	private final OverScroller scroller;
	private final int touchSlop;
	private final int minFlingVelocity;
	private final int maxFlingVelocity;
	private VelocityTracker velocityTracker;
	private float lastX;
	private float lastY;
	private boolean dragging;
	private boolean updateScrollOnLayout = true;

	public TFScrollView(Context context) {
		this(context, null);
	}

	public TFScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TFScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new OverScroller(context);
		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();
		minFlingVelocity = config.getScaledMinimumFlingVelocity();
		maxFlingVelocity = config.getScaledMaximumFlingVelocity();
		// Focusable so the view can receive the arrow keys handled in executeKeyEvent.
		setFocusable(true);
		setWillNotDraw(false);
	}

	public void setUpdateScrollOnLayout(boolean update) {
		this.updateScrollOnLayout = update;
	}

	public boolean isUpdateScrollOnLayout() {
		return updateScrollOnLayout;
	}

	@Override
	protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
		// Unspecified in both directions lets the child take its full natural size, however large;
		// its layout params are not consulted here.
		child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
	}

	@Override
	protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
			int parentHeightMeasureSpec, int heightUsed) {
		MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
		// An exact width or height in the layout params is kept. MATCH_PARENT and WRAP_CONTENT,
		// being negative, both become unspecified, so margins and used space never limit the
		// child.
		int w = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int h = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		child.measure(w, h);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (updateScrollOnLayout) {
			// scrollTo clamps to the new range. If the child shrinks from 2000 to 800 pixels high
			// in a 600-pixel view, a scroll of 1500 is pulled back to 200.
			scrollTo(getScrollX(), getScrollY());
		}
	}

	/** @return how far the content can scroll horizontally */
	protected int getScrollRangeX() {
		if (getChildCount() == 0) {
			return 0;
		}
		// For example, a 1200-pixel child with 10 pixels of padding on each side in a 500-pixel
		// view gives 1220 - 500 = 720.
		int content = getChildAt(0).getWidth() + getPaddingLeft() + getPaddingRight();
		return Math.max(0, content - getWidth());
	}

	protected int getScrollRangeY() {
		if (getChildCount() == 0) {
			return 0;
		}
		int content = getChildAt(0).getHeight() + getPaddingTop() + getPaddingBottom();
		return Math.max(0, content - getHeight());
	}

	@Override
	public void scrollTo(int x, int y) {
		// Clamps before comparing, so a request past an edge stops at that edge. super.scrollTo
		// runs only when the clamped position differs from the current one.
		x = Math.max(0, Math.min(x, getScrollRangeX()));
		y = Math.max(0, Math.min(y, getScrollRangeY()));
		if (x != getScrollX() || y != getScrollY()) {
			super.scrollTo(x, y);
		}
	}

	/**
	 * Scrolls to the top (FOCUS_UP) or the bottom (FOCUS_DOWN) of the content, as ScrollView does.
	 */
	public boolean fullScroll(int direction) {
		int y = direction == View.FOCUS_UP ? 0 : getScrollRangeY();
		// Compared before scrolling because scrollTo returns nothing. Any direction other than
		// FOCUS_UP counts as down, and a range of 0 makes both targets 0.
		boolean moved = y != getScrollY();
		scrollTo(getScrollX(), y);
		return moved;
	}

	/**
	 * Scrolls up (FOCUS_UP) or down (FOCUS_DOWN) by one screen height, as ScrollView does.
	 */
	public boolean pageScroll(int direction) {
		// A page is the height inside the padding. scrollTo clamps the move, and the result tells
		// whether the position changed at all.
		int page = getHeight() - getPaddingTop() - getPaddingBottom();
		int y = getScrollY() + (direction == View.FOCUS_UP ? -page : page);
		int before = getScrollY();
		scrollTo(getScrollX(), y);
		return before != getScrollY();
	}

	public void smoothScrollBy(int dx, int dy) {
		int x = getScrollX();
		int y = getScrollY();
		// The target is clamped here because the scroller knows no range, so a request past an
		// edge animates only as far as the edge.
		int nx = Math.max(0, Math.min(x + dx, getScrollRangeX()));
		int ny = Math.max(0, Math.min(y + dy, getScrollRangeY()));
		scroller.startScroll(x, y, nx - x, ny - y);
		// The redraw calls computeScroll, which steps the animation that startScroll began with
		// the scroller's default duration.
		postInvalidate();
	}

	public void smoothScrollTo(int x, int y) {
		smoothScrollBy(x - getScrollX(), y - getScrollY());
	}

	public void fling(int velocityX, int velocityY) {
		// The fling is bounded by 0 and by the ranges as they are now; the OverScroller works out
		// how far and how long it coasts.
		scroller.fling(getScrollX(), getScrollY(), velocityX, velocityY, 0, getScrollRangeX(), 0,
				getScrollRangeY());
		postInvalidate();
	}

	@Override
	public void computeScroll() {
		// Each step moves to the scroller's current position and asks for another frame, until
		// computeScrollOffset returns false once the animation has ended.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Children and the focus system get the key first; only keys they leave unhandled scroll
		// this view.
		return super.dispatchKeyEvent(event) || executeKeyEvent(event);
	}

	/**
	 * Scrolls for the arrow keys.
	 *
	 * @return true if the event was handled
	 */
	public boolean executeKeyEvent(KeyEvent event) {
		// Only key-down scrolls, so a held key repeats the step with each repeated down event.
		if (event.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			return scrollByKey(-KEY_SCROLL_STEP, 0);
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return scrollByKey(KEY_SCROLL_STEP, 0);
		case KeyEvent.KEYCODE_DPAD_UP:
			return scrollByKey(0, -KEY_SCROLL_STEP);
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return scrollByKey(0, KEY_SCROLL_STEP);
		default:
			return false;
		}
	}

	private boolean scrollByKey(int dx, int dy) {
		int x = getScrollX();
		int y = getScrollY();
		scrollTo(x + dx, y + dy);
		// Returns false at an edge where scrollTo could not move, so the key can be handled
		// elsewhere.
		return x != getScrollX() || y != getScrollY();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = ev.getX();
			lastY = ev.getY();
			// A touch landing while a fling or smooth scroll runs is taken at once, so it catches
			// the moving content instead of reaching a child.
			dragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			// Past the slop on either axis the gesture becomes a drag and stays with this view.
			if (Math.abs(ev.getX() - lastX) > touchSlop || Math.abs(ev.getY() - lastY) > touchSlop) {
				dragging = true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
		// Returning true sends the rest of the gesture to onTouchEvent and a cancel to the child.
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		// Every event feeds the tracker. The tracker is created on the first event and released
		// when the gesture ends.
		velocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// A touch stops a running fling or smooth scroll where it is.
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastX = ev.getX();
			lastY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			float x = ev.getX();
			float y = ev.getY();
			// The content moves opposite to the finger. A finger moving 30 pixels down gives lastY
			// - y = -30, which scrolls 30 pixels up. The int cast drops fractions of a pixel on
			// each move.
			scrollTo(getScrollX() + (int) (lastX - x), getScrollY() + (int) (lastY - y));
			lastX = x;
			lastY = y;
			dragging = true;
			return true;
		case MotionEvent.ACTION_UP:
			// Velocity in pixels per second, capped at the system's maximum fling speed.
			velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
			int vx = (int) velocityTracker.getXVelocity();
			int vy = (int) velocityTracker.getYVelocity();
			if (Math.abs(vx) > minFlingVelocity || Math.abs(vy) > minFlingVelocity) {
				// Negated for the same reason as the drag, so a finger flung downward scrolls
				// toward the top. A speed at or below the minimum on both axes only ends the drag.
				fling(-vx, -vy);
			}
			// fall through
		case MotionEvent.ACTION_CANCEL:
			// Lift falls through to here, so both lift and cancel end the drag and release the
			// tracker.
			dragging = false;
			velocityTracker.recycle();
			velocityTracker = null;
			return true;
		default:
			// Other actions, such as a second finger going down, get the default handling.
			return super.onTouchEvent(ev);
		}
	}
}
