/*
 * Turns editor gestures into caret placement and caret dragging. A confirmed single tap moves the
 * caret to the touched point, or extends the selection in selection mode. A long press that lands
 * near the caret starts a caret move: the scroll container stops intercepting touches, and a
 * message is scheduled three long-press timeouts after the down time. That message switches to a
 * red "longer" state in which dragging always extends the selection. While moving, draw paints a
 * circle with a cross and four arrowheads above the finger; onUp or onSingleTapUp ends the move.
 */
package com.tf.thinkdroid.show.text;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.tf.awt.Rectangle;
import com.tf.thinkdroid.common.util.StyleUtils;
import com.tf.thinkdroid.common.view.DualGestureDetector;
import com.tf.thinkdroid.common.widget.TFScrollView;
import com.tf.thinkdroid.common.widget.zoom.ZoomListener;
import com.tf.thinkdroid.common.widget.zoom.ZoomSource;
import com.tf.thinkdroid.samsung.R;

/**
 * to support gestures with 1 to 2 fingers in editor
 */
public class GestureHandler extends DualGestureDetector.SimpleOnDualGestureListener {

	/**
	 * Zooms the editor between 0.25 and 1, the range of the two-finger pinch.
	 */
	private class OneFingerZoomSourceAndListener implements ZoomSource, ZoomListener {
		@Override
		public boolean enabledContextMenu() {
			return false;
		}

		@Override
		public float getCurrentZoomRatio() {
			return mRootView.getZoomFactor();
		}

		@Override
		public float getMaximumZoomRatio() {
			return 1f;
		}

		@Override
		public float getMinimumZoomRatio() {
			return 0.25f;
		}

		@Override
		public View getParent() {
			return mRootView.getDialog().getContainerView();
		}

		@Override
		public void showContextMenu() {
		}

		@Override
		public void zoom(final float ratio, boolean useAnimation) {
			// Clamps the ratio to 0.25–1, so 1.5 becomes 1 and 0.1 becomes 0.25. The dialog is
			// called only when the clamped value differs from the current zoom.
			float zoom = Math.max(getMinimumZoomRatio(), Math.min(ratio, getMaximumZoomRatio()));
			if (zoom != mRootView.getZoomFactor())
				mRootView.getDialog().setZoomFactor(zoom);
		}
	}

	private class PrivateHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LongPressWait:
				// From now on, onMove always extends the selection and draw paints the indicator
				// red; the haptic pulse marks the switch.
				mInLongerPress = true;
				mRootView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
				mRootView.invalidate();
				break;
			}
		}
	}

	private static final int LongPressWait = 1;
	
	/**
	 * True from an accepted long press until onUp or onSingleTapUp.
	 */
	private boolean mInCaretMove = false;
	/**
	 * True while the finger is still within touch slop of the down point after a long press;
	 * cleared by the first larger move or by the finger lifting.
	 */
	private boolean mInLongPress = false;
	
	/**
	 * Set only by the delayed message and cleared only in onUp.
	 */
	private boolean mInLongerPress = false;
	
	/**
	 * Down position used by onLongPress to test whether the press hit the caret.
	 */
	private float mDownX;
	private  float mDownY;
	
	/**
	 * Last drag point that mapped to a text position; draw centres the indicator on it.
	 */
	private int mMovingX;
	private int mMovingY;
	
	/** The editor root view. */
	private EditorRootView mRootView;
	/** The first down MotionEvent */
	private MotionEvent mCurrentDownEvent = null;
	
	/**
	 * Squared, so onMove can compare squared distances without a square root.
	 */
	private int mTouchSlopSquare = 0;
	
	/** The private handler */
	private PrivateHandler mHandler = null;

	private int mCircleRadius;
	private int mArrowWidth;
	private int mCircleStrokeWidth;
	private int mArrowStrokeWidth;
	private int mArrowOffset;
	private int mIndicatorOffset;
	private int mCrossWidth;

	/**
	 * Creates a gesture handler for the given root view.
	 * @param pRootView
	 */
	public GestureHandler(EditorRootView pRootView) {
		mRootView = pRootView;
		mHandler = new PrivateHandler();
		int touchSlop = ViewConfiguration.get(pRootView.getContext()).getScaledTouchSlop();
		mTouchSlopSquare = touchSlop * touchSlop;
		
		Resources res = mRootView.getContext().getResources();
		mCircleRadius = Math.round(res.getDimension(R.dimen.show_move_indicator_circle_radius));
		mArrowWidth = Math.round(res.getDimension(R.dimen.show_move_indicator_arrow_width));
		mCircleStrokeWidth = Math.round(res.getDimension(R.dimen.show_move_indicator_circle_stroke_width));
		mArrowStrokeWidth = Math.round(res.getDimension(R.dimen.show_move_indicator_arrow_stroke_width));
		mArrowOffset = Math.round(res.getDimension(R.dimen.show_move_indicator_arrow_offset));
		mIndicatorOffset = Math.round(res.getDimension(R.dimen.show_move_indicator_offset));
		mCrossWidth = Math.round(res.getDimension(R.dimen.show_move_indicator_cross_width));
	}

	/**
	 * draw additional graphics when caret move is ongoing
	 * @param canvas
	 */
	public void draw(Canvas canvas) {
		if (mInCaretMove) {
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			
			int color = StyleUtils.getDefaultTextHighlightColor(mRootView.getContext());
			
			if (mInLongerPress)
				color = 0xffff0000;
			// The mask keeps only the alpha bits of 0x90, so an opaque colour is drawn at about
			// 56% opacity.
			paint.setColor(color& 0x90ffffff);
			paint.setStrokeWidth(mCircleStrokeWidth);
			paint.setStyle(Paint.Style.STROKE);
			int x = mMovingX;
			// The indicator sits mIndicatorOffset above the finger, clamped to the top edge.
			// onMove uses the same offset when mapping to text, so the circle marks where the
			// caret lands.
			int y = Math.max(0, mMovingY - mIndicatorOffset);
			
			canvas.drawCircle(x, y, mCircleRadius, paint);
			paint.setStrokeWidth(mArrowStrokeWidth);
			final float crossHalf = mCrossWidth / 2.0f;
			// An I-beam: two short horizontal bars joined by a vertical stroke of length
			// mCrossWidth.
			canvas.drawLine(x - crossHalf / 2.0f, y - crossHalf, x + crossHalf / 2.0f, y - crossHalf, paint);
			canvas.drawLine(x, y - crossHalf, x, y + crossHalf, paint);
			canvas.drawLine(x - crossHalf / 2.0f, y + crossHalf, x + crossHalf / 2.0f, y + crossHalf, paint);
			paint.setColor(0xffffffff);
			paint.setStrokeWidth(mArrowStrokeWidth);
			
			Path path = new Path();
			// Four chevrons inside the ring, in the order top, left, bottom, right, each pointing
			// outward.
			path.moveTo(x - mArrowWidth, y - mCircleRadius + mArrowOffset);
			path.rLineTo(mArrowWidth, -mArrowWidth);
			path.rLineTo(mArrowWidth, mArrowWidth);
			canvas.drawPath(path, paint);
			
			path = new Path();
			path.moveTo(x - mCircleRadius + mArrowWidth - mArrowOffset, y - mArrowWidth);
			path.rLineTo(-mArrowWidth, mArrowWidth);
			path.rLineTo(mArrowWidth, mArrowWidth);
			canvas.drawPath(path, paint);
			
			path = new Path();
			path.moveTo(x - mArrowWidth, y + mCircleRadius - mArrowWidth + mArrowOffset);
			path.rLineTo(mArrowWidth, mArrowWidth);
			path.rLineTo(mArrowWidth, -mArrowWidth);
			canvas.drawPath(path, paint);
			
			path = new Path();
			path.moveTo(x + mCircleRadius - mArrowWidth + mArrowOffset, y - mArrowWidth);
			path.rLineTo(mArrowWidth, mArrowWidth);
			path.rLineTo(-mArrowWidth, mArrowWidth);
			canvas.drawPath(path, paint);
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		super.onDown(e);
		mDownX = e.getX();
		mDownY = e.getY();
		
		mMovingX = (int) e.getX();
		mMovingY = (int) e.getY();
		// Copied with obtain because the passed event may be reused after dispatch; onMove
		// measures slop from this copy.
		mCurrentDownEvent = MotionEvent.obtain(e);
		//reset composing text
		ShowInputConnection inputConnection = (ShowInputConnection)mRootView.getInputConnection();
		// Any pending IME composition is ended before the touch can move the caret.
		inputConnection.reset();
		return true;
	}
	
	@Override
	public void onLongPress(MotionEvent e) {
		if (mRootView != null) {
			TFScrollView view = mRootView.getDialog().getContainerView();
			
			Range current = mRootView.getSelection().current();
			
			Rectangle pixelRect = mRootView.modelToView(current.getDot(), current.getDotBias());
			
			// Hit square of side 2 × offset whose corner sits offset up and left of the down
			// point, clamped at 0. For example, an offset of 40 and a down point of (100, 30) give
			// the rectangle (60, 0, 80, 80).
			if (pixelRect != null && pixelRect.intersects(new Rectangle(Math.max(0, (int) mDownX - mIndicatorOffset), Math.max(0, (int) mDownY - mIndicatorOffset), mIndicatorOffset * 2, mIndicatorOffset * 2))) {
				view.requestDisallowInterceptTouchEvent(true);
				view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS); 
				mInCaretMove = true;
				mInLongPress = true;
				
				mHandler.removeMessages(LongPressWait);
				// Any earlier pending message is removed first, so only one switch to the longer
				// state is ever queued.
				mHandler.sendEmptyMessageAtTime(LongPressWait, e.getDownTime() + ViewConfiguration.getLongPressTimeout() * 3);

				mRootView.invalidate();
			}
			
			if (!mInCaretMove) {
			}
		}
	}
	
	/** 
	 * On move event listener
	 */
	public boolean onMove(MotionEvent event) {
		boolean result = false;
		if (mInCaretMove) {
			if (mInLongPress) {
				int diffMoveX = (int) (event.getX() - mCurrentDownEvent.getX());
				int diffMoveY = (int) (event.getY() - mCurrentDownEvent.getY());
				
				// Moves inside the slop are consumed but ignored, so small jitter right after the
				// long press does not move the caret.
				if ((diffMoveX * diffMoveX) + (diffMoveY * diffMoveY) < mTouchSlopSquare) {
					return true;
				}
				mHandler.removeMessages(LongPressWait);
				mInLongPress = false;
			}
			
			// Maps the point under the indicator rather than under the finger. A null result
			// leaves the caret and the indicator position unchanged.
			Range r = mRootView.viewToModel((int) event.getX(), Math.max(0, (int) event.getY() - mIndicatorOffset));
			if (r != null) {
				mMovingX = (int) event.getX();
				mMovingY = (int) event.getY();
				// Extends the selection from the current range in selection mode or in the longer
				// state; otherwise it places the caret.
				mRootView.getSelection().select(mRootView.getSelection().current(), r, mRootView.getDialog().isSelectionMode() || mInLongerPress);
			}
			result = true;
			
		}
		return result;
	}

	/** 
	 * On single tap listener
	 */
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		// A tap maps the exact finger position, with no indicator offset.
		Range r = mRootView.viewToModel((int) e.getX(), (int) e.getY());
		if (r != null) {
			mRootView.getSelection().select(mRootView.getSelection().current(), r, mRootView.getDialog().isSelectionMode());
		}

		return true;
	}
	
	/** 
	 * On single tap listener
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// A long press released without moving cancels the pending switch to the longer state.
		if (mInLongPress) {
			mHandler.removeMessages(LongPressWait);
			mInLongPress = false;
		}
		super.onSingleTapUp(e);
		if (mInCaretMove) {
			mRootView.getDialog().getContainerView().requestDisallowInterceptTouchEvent(false);
			mInCaretMove = false;
			mRootView.invalidate();
		}
		return true;
	}

	/** 
	 * On up event listener
	 */
	public boolean onUp(MotionEvent e) {
		// Returns true only when a caret move was in progress, so EditorRootView reports the UP as
		// handled.
		boolean result = false;
		if (mInLongPress) {
			mHandler.removeMessages(LongPressWait);
			mInLongPress = false;
		}
		if (mInCaretMove) {
			mInCaretMove = false;
			mInLongerPress = false;
			mRootView.getDialog().getContainerView().requestDisallowInterceptTouchEvent(false);
			mRootView.invalidate();
			result = true;
		}

		return result;
	}
}
