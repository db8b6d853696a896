/*
 * ImageView that uses one Tracker as both its drawable and its touch listener, and passes each
 * layout pass on to the tracker's onLayout.
 */
package com.tf.thinkdroid.common.widget.track;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TrackerView extends ImageView {

    private Tracker<?> tracker;
    
    public TrackerView(Context context) {
        super(context);
    }

    public TrackerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrackerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public Tracker<?> getTracker() {
        return tracker;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Tracker<?> t = tracker;
        // No tracker has been set before setTracker is called.
        if (t != null) {
            t.onLayout();
        }
    }
    
    public void setTracker(Tracker<?> t) {
        this.tracker = t;
        // The same object draws and handles touches, so its touch state and what it draws stay the
        // same.
        setImageDrawable(t);
        setOnTouchListener(t);
    }
}
