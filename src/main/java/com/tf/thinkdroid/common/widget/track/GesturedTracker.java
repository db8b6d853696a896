/*
 * Routes a view's touch events into gesture callbacks. onTouch feeds each event to a
 * DualGestureDetector that is built with this tracker as its listener, and the callback methods
 * here all decline by default so subclasses override only what they need. After the detector runs,
 * a down event that some callback handled makes the view's parent stop intercepting the touch
 * stream, and every up event is also offered to onUp, whose result is OR'd into the value onTouch
 * returns.
 */
package com.tf.thinkdroid.common.widget.track;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tf.thinkdroid.common.view.DualGestureDetector;
import com.tf.thinkdroid.common.view.DualMotionEvent;

/**
 * A tracker provide events by {@link View.OnTouchListener}. All its subclass must support 
 * {@link #onUp(MotionEvent)} that will be called when the users touch up.
 */
public abstract class GesturedTracker<T> extends Tracker<T> implements DualGestureDetector.OnDualGestureListener, GestureDetector.OnDoubleTapListener {
    
    /**
     * Created once per tracker with this tracker as its callback target; every event that reaches
     * onTouch goes through it.
     */
    private final DualGestureDetector gestureDetector;

    public GesturedTracker(Context context) {
        gestureDetector = new DualGestureDetector(context, this);
    }
    
    public boolean onDoubleTap(MotionEvent motionEvent) {
        return false;
    }
    
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return false;
    }
    
    /**
     * Returning false leaves the down unhandled, so onTouch does not lock the parent out of the
     * gesture.
     */
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }
    
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY){
        return false;
    }

    public void onLongPress(MotionEvent motionEvent){
    
    }

    public boolean onPinch(DualMotionEvent start, DualMotionEvent end) {
        return false;
    }

    public boolean onPinchEnd(DualMotionEvent start, DualMotionEvent end) {
        return false;
    }

    public boolean onPinchStart(DualMotionEvent d) {
        return false;
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2 ,float distanceX ,float distanceY) {
        return false;
    }

    public void onShowPress(MotionEvent motionEvent0){

    }

    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        return false;
    }

    public boolean onSingleTapUp (MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector sees every event first, including up events, so its callbacks run before
        // onUp.
        boolean handled = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            if (handled) {
                // Once a subclass claims the down, the parent is asked not to intercept the rest
                // of the gesture, so later moves keep reaching this tracker.
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            break;
        case MotionEvent.ACTION_UP:
            // onUp runs on every up whatever the detector returned; the OR keeps a true from
            // either side.
            handled |= onUp(event);
            break;
        }
        return handled;
    }
    
    /**
     * @param event
     * @return true if handled
     */
    public boolean onUp(MotionEvent event) {
        // Does nothing by default and reports the up as not handled.
        return false;
    }
}
