/*
 * Base Android view for sheet display that routes touches through a DualGestureDetector and
 * reports touch down and up to an IEventNotifier. The gesture callbacks other than long press and
 * show press just return true, so subclasses override those they need, and a long press becomes
 * performLongClick. onTouchEvent reuses one CVModifiableEvent whose source is the view, so
 * setEventNotifier must run before the first touch. On gaining focus in viewer mode, which this
 * class always reports, the soft keyboard is hidden.
 */
package com.tf.thinkdroid.calc.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tf.thinkdroid.calc.IEventNotifier;
import com.tf.thinkdroid.calc.util.CVModifiableEvent;
import com.tf.thinkdroid.common.view.DualGestureDetector;
import com.tf.thinkdroid.common.view.DualMotionEvent;

public abstract class AbsSheetView extends View implements ICalcView, DualGestureDetector.OnDualGestureListener, GestureDetector.OnDoubleTapListener {
    protected IEventNotifier notifier;
    /**
     * One event serves every touch notification; modify overwrites its name and values each time,
     * so a listener that keeps it sees later touches.
     */
    protected CVModifiableEvent event = new CVModifiableEvent(this);
    
    private DualGestureDetector gestureDetector;
    
    public AbsSheetView(Context context) {
        super(context);
        setDrawingCacheEnabled(true);
        setBackgroundColor(Color.WHITE);
        setFocusable(true);
        setFocusableInTouchMode(true);
        
        gestureDetector = new DualGestureDetector(context, this);
    }
    
    public boolean isViewerMode() {
        return true;
    }
    
    public boolean onDoubleTap(MotionEvent arg0) {
        return true;
    }
    public boolean onDoubleTapEvent(MotionEvent arg0) {
        return true;
    }
    
    public boolean onDown(MotionEvent e) {
        // The down event is taken so that the detector goes on with scrolls, flings and taps.
        return true;
    }
    
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }
    
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // The keyboard is hidden only when the input method manager is active.
        if (gainFocus && isViewerMode()) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
    }
    
    /**
     * Kept final so that subclasses change long-press handling through setLongPressEnabled rather
     * than by overriding.
     */
    public final void onLongPress(MotionEvent e) {
        performLongClick();
    }

    public boolean onPinch(DualMotionEvent event1, DualMotionEvent event2) {
        return true;
    }

    public boolean onPinchEnd(DualMotionEvent event1, DualMotionEvent event2) {
        return true;
    }

    public boolean onPinchStart(DualMotionEvent event) {
        return true;
    }
    
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }
    
    public void onShowPress(MotionEvent e) {
    }

    public boolean onSingleTapConfirmed(MotionEvent arg0) {
        return true;
    }
    
    public boolean onSingleTapUp(MotionEvent arg0) {
        return true;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees the event first and its result is returned, while the notifications go
        // out regardless of that result.
        boolean ret = gestureDetector.onTouchEvent(event);

        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // The MotionEvent is sent as the new value, with null as the old value.
            notifier.fireEvent(this.event.modify("touchedDown", null, event));
        } else if (action == MotionEvent.ACTION_UP ||
                   action == MotionEvent.ACTION_CANCEL) {
            // Cancel counts as up, so listeners still get touchedUp when a gesture is aborted.
            notifier.fireEvent(this.event.modify("touchedUp", null, event));
        }
        
        return ret;
    }

    public void setEventNotifier(IEventNotifier notifier) {
        this.notifier = notifier;
    }
    
    protected void setLongPressEnabled(boolean enabled) {
        gestureDetector.setIsLongpressEnabled(enabled);
    }
}
