/*
 * Wraps the generic tracker view so callers can read and set the tracked object as a drawing
 * shape. Both directions go through the view's current tracker.
 */
package com.tf.thinkdroid.drawing.edit;

import android.content.Context;
import android.util.AttributeSet;

import com.tf.drawing.IShape;
import com.tf.thinkdroid.common.widget.track.Tracker;
import com.tf.thinkdroid.common.widget.track.TrackerView;

/**
 * A view to show shape tracker
 *
 */
public class DrawingTrackerView extends TrackerView {

    /** constructor */
    public DrawingTrackerView(Context context) {
        super(context);
    }

    public DrawingTrackerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawingTrackerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @return a tracking shape
     */
    public IShape getTargetShape() {
        // With no tracker attached this returns null. The cast assumes the tracker's target was
        // set as a shape; any other target type throws a ClassCastException.
        Tracker tracker = getTracker();
        if (tracker != null) {
            return (IShape) tracker.getTarget();
        }
        return null;
    }
    
    /**
     * Sets a shape to track.
     * 
     * @param shape
     */
    public void setTargetShape(final IShape shape) {
        // Without a tracker the call does nothing, so the shape is not remembered for a tracker
        // attached later.
        Tracker tracker = getTracker();
        if (tracker != null) {
            tracker.setTarget(shape);
        }
    }
}
