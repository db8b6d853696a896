/*
 * Adds caret dragging to the viewer's touch handling. A long press that lands close to the caret
 * starts caret-move mode; drags then move the caret to the point under a ring-shaped indicator
 * drawn above the finger. If the finger stays within touch slop until three long-press timeouts
 * after the down event, a delayed message sets a "longer press" state. In that state the indicator
 * turns red and drags extend the selection. Lifting the finger clears these states and lets the
 * container intercept touches again; all other gestures go to the superclass.
 */
package com.tf.thinkdroid.write.editor;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.tf.awt.Rectangle;
import com.tf.thinkdroid.common.util.StyleUtils;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.write.viewer.GestureHandler;
import com.tf.write.model.Range;

public class EditorGestureHandler extends GestureHandler {
  
  /**
   * Last finger position, used as the centre for drawing the indicator.
   */
  private int mMovingX, mMovingY;
  /**
   * mInCaretMove is set while the caret is being dragged, mInLongPress until the finger leaves
   * touch slop or lifts, and mInLongerPress once the delayed message has fired.
   */
  private boolean mInCaretMove = false, mInLongPress = false, mInLongerPress = false;
  /**
   * Private copy of the last down event, kept because onMove measures drag distance from it; it is
   * recycled before being replaced.
   */
  private MotionEvent mCurrentDownEvent = null;
  private PrivateHandler mHandler = null;
  
  private int mCircleRadius;
  private int mArrowWidth;
  private int mCircleStrokeWidth;
  private int mArrowStrokeWidth;
  private int mArrowOffset;
  private int mIndicatorOffset;
  private int mCrossWidth;
  
  public EditorGestureHandler(WriteEditorActivity activity) {
    super(activity);
    mHandler = new PrivateHandler();
    
    Resources res = activity.getResources();
    // Indicator dimensions are read once and rounded to whole pixels.
    mCircleRadius = Math.round(res.getDimension(R.dimen.move_indicator_circle_radius));
    mArrowWidth = Math.round(res.getDimension(R.dimen.move_indicator_arrow_width));
    mCircleStrokeWidth = Math.round(res.getDimension(R.dimen.move_indicator_circle_stroke_width));
    mArrowStrokeWidth = Math.round(res.getDimension(R.dimen.move_indicator_arrow_stroke_width));
    mArrowOffset = Math.round(res.getDimension(R.dimen.move_indicator_arrow_offset));
    mIndicatorOffset = Math.round(res.getDimension(R.dimen.move_indicator_offset));
    mCrossWidth = Math.round(res.getDimension(R.dimen.move_indicator_cross_width));
  }

  public void draw(Canvas canvas) {
    if (mInCaretMove) {
      Paint paint = new Paint();
      paint.setAntiAlias(true);
      
      int highlightColor = StyleUtils.getDefaultTextHighlightColor(getActivity().getRootView().getContext());
      // ANDing with 0x90FFFFFF keeps the RGB bits and caps alpha at 0x90, so an opaque colour
      // becomes about 56% opaque.
      paint.setColor((mInLongerPress ? 0xFFFF0000 : highlightColor) & 0x90FFFFFF);
      paint.setStrokeWidth(mCircleStrokeWidth);
      paint.setStyle(Paint.Style.STROKE);
      
      int x = mMovingX;
      // The indicator sits mIndicatorOffset above the finger so the finger doesn't hide it,
      // clamped at the top edge; onMove hit-tests at the same offset.
      int y = Math.max(0, mMovingY - mIndicatorOffset);
      
      canvas.drawCircle(x, y, mCircleRadius, paint);
      
      paint.setStrokeWidth(mArrowStrokeWidth);
      // The I-beam is mCrossWidth tall with serifs half as wide; for mCrossWidth 20, crossWidth is
      // 10, the bar spans y-10 to y+10 and each serif is 10 wide.
      float crossWidth = (float) mCrossWidth / 2;
      canvas.drawLine(x - crossWidth / 2, y - crossWidth, x + crossWidth / 2, y - crossWidth, paint);
      canvas.drawLine(x, y - crossWidth, x, y + crossWidth, paint);
      canvas.drawLine(x - crossWidth / 2, y + crossWidth, x + crossWidth / 2, y + crossWidth, paint);
      
      // Four white chevrons, each 2*mArrowWidth across, point up, left, down and right just inside
      // the ring.
      paint.setColor(Color.WHITE);
      paint.setStrokeWidth(mArrowStrokeWidth);
      Path path = new Path();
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
  public WriteEditorActivity getActivity() {
    return (WriteEditorActivity) super.getActivity();
  }
  
  @Override
  public boolean onDown(final MotionEvent event) {
    super.onDown(event);
    mMovingX = (int) event.getX();
    mMovingY = (int) event.getY();
    if (mCurrentDownEvent != null) {
      // Events from MotionEvent.obtain are pooled, so the old copy is returned before a new one is
      // taken.
      mCurrentDownEvent.recycle();
    }
    mCurrentDownEvent = MotionEvent.obtain(event);
    // reset the input connection state
    ((WriteInputConnection) getActivity().getRootView().getInputConnection()).reset();
    return true;
  }
  
  @Override
  public void onLongPress(MotionEvent event) {
    WriteEditorActivity activity = getActivity();
    if (activity.isEditMode() ) {
      Range currentRange = activity.getDocument().getSelection().current();
      Rectangle caretRect = activity.getRootView().modelToView(currentRange.getStory(), currentRange.getDot(), currentRange.getDotBias());
      if (caretRect != null) {
        // A square of side 2*mIndicatorOffset around the down point, clamped at 0; a down at (100,
        // 50) with offset 30 gives (70, 20, 60, 60).
        Rectangle downPointRect = new Rectangle(Math.max(0, (int) mDownX - mIndicatorOffset) , Math.max(0, (int) mDownY - mIndicatorOffset), mIndicatorOffset * 2, mIndicatorOffset * 2);
        if (caretRect.intersects(downPointRect)) {
          // long press on the caret starts moving it
          activity.getContainerView().requestDisallowInterceptTouchEvent(true);
          activity.getContainerView().performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
          mInCaretMove = true;
          mInLongPress = true;
          mHandler.removeMessages(PrivateHandler.MSG_TO_LONG_PRESS);
          // The longer-press timer is measured from the down time: with a 500 ms timeout it fires
          // 1500 ms after the touch. Removing earlier messages keeps only one pending.
          mHandler.sendEmptyMessageAtTime(PrivateHandler.MSG_TO_LONG_PRESS, event.getDownTime() + ViewConfiguration.getLongPressTimeout() * 3);
          activity.getRootView().invalidate();
        }
      }
    }
    
    // The default long-press action runs only when the press did not start a caret move.
    if (!mInCaretMove) {
      super.onLongPress(event);
    }
  }
  
  @Override
  public boolean onMove(MotionEvent event) {
    boolean result;
    if (mInCaretMove){
      if (mInLongPress) {
        int deltaX = (int) (event.getX() - mCurrentDownEvent.getX());
        int deltaY = (int) (event.getY() - mCurrentDownEvent.getY());
        int distance = (deltaX * deltaX) + (deltaY * deltaY);
        // Movement within slop is ignored, so small jitter doesn't cancel the longer-press timer;
        // deltas of 3 and 4 give 25, compared with mTouchSlopSquare.
        if (distance < mTouchSlopSquare) {
          return true;
        } else {
          mHandler.removeMessages(PrivateHandler.MSG_TO_LONG_PRESS);
          mInLongPress = false;
        }
      }

      WriteEditorActivity activity = getActivity();
      Range currentRange = null;
      // The hit point uses the same upward offset as the drawn indicator, so the caret follows the
      // ring's centre.
      currentRange = activity.getRootView().viewToModel((int) event.getX(), Math.max(0, (int) event.getY() - mIndicatorOffset));
      // If no model position is under the point, the indicator and the selection stay where they
      // were.
      if (currentRange != null) {
        mMovingX = (int) event.getX();
        mMovingY = (int) event.getY();
        // The last argument makes the move extend the selection, either in selection mode or after
        // a longer press.
        activity.getDocument().select(activity.getDocument().getSelection().current(), currentRange, activity.isSelectionMode() || mInLongerPress);
      }
      result = true;
    } else {
      result = super.onMove(event);
    }
    
    return result;
  }
  
  @Override
  public boolean onSingleTapConfirmed(MotionEvent event) {
    super.onSingleTapConfirmed(event);
    WriteEditorActivity activity = getActivity();
    // A confirmed tap hit-tests the raw touch point, with no indicator offset.
    Range currentRange = activity.getRootView().viewToModel((int)event.getX(), (int)event.getY());
    if (currentRange != null) {
      activity.getDocument().select(activity.getDocument().getSelection().current(), currentRange, activity.isSelectionMode());
    }
    return true;
  }
  
  @Override
  public boolean onSingleTapUp(MotionEvent event) {
    // The finger has lifted, so the pending longer-press message is dropped.
    if (mInLongPress) {
      mHandler.removeMessages(PrivateHandler.MSG_TO_LONG_PRESS);
      mInLongPress = false;
    }

    super.onSingleTapUp(event);
    final WriteEditorActivity activity = getActivity();
    if (mInCaretMove) {
      activity.getContainerView().requestDisallowInterceptTouchEvent(false);
      mInCaretMove = false;
      activity.getRootView().invalidate();
    }
    return true;
  }
  
  @Override
  public boolean onUp(MotionEvent event) {
    if (mInLongPress) {
      mHandler.removeMessages(PrivateHandler.MSG_TO_LONG_PRESS);
      mInLongPress = false;
    }

    boolean result;
    final WriteEditorActivity activity = getActivity();
    // Ending a caret move consumes the up event instead of passing it to the superclass.
    if (mInCaretMove) {
      activity.getContainerView().requestDisallowInterceptTouchEvent(false);
      result = true;
      mInCaretMove = false;
      mInLongerPress = false;
      activity.getRootView().invalidate();
    } else {
      result = super.onUp(event);
    }
    return result;
  }

  /**
   * A Handler built with no arguments runs on the looper of the thread that created it, so
   * handleMessage runs there too.
   */
  private class PrivateHandler extends Handler {
    public static final int MSG_TO_LONG_PRESS = 1;

    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
      case MSG_TO_LONG_PRESS:
        // Marks the longer press, vibrates and repaints so the indicator turns red.
        mInLongerPress = true;
        getActivity().getRootView().performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        getActivity().getRootView().invalidate();
        break;
      default:
        break;
      }
    }
  }
}
