/*
 * Turns two-finger pinch gestures into zoom steps for the document viewer. onPinchStart records
 * the view's current zoom factor and the starting finger distance. Each later pinch event adds the
 * change in finger distance since the previous event, scaled by a screen-size figure, to the
 * current zoom factor. The result is clamped to the ZoomControls limits and sent through the zoom
 * action with the starting factor, marking the final step on pinch end. Pinch start must come
 * first, because it seeds the previous distance.
 */
package com.tf.thinkdroid.write;

import android.view.Display;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.view.DualGestureDetector;
import com.tf.thinkdroid.common.view.DualMotionEvent;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.write.viewer.AndroidRootView;
import com.tf.thinkdroid.write.viewer.action.Zoom;
import com.tf.thinkdroid.write.viewer.ui.ZoomControls;

public class DualGestureHandler extends DualGestureDetector.SimpleOnDualGestureListener {
    private WriteActivity mActivity;
    
    /**
     * Mean of display width and height in pixels: the finger travel that changes the zoom factor
     * by 1.0, e.g. 640 for a 480x800 display.
     */
    private float mScreenSize;
    private float mStartZoomFactor = 1f;
    private float mPreviousDistance;

    public DualGestureHandler(WriteActivity activity) {
        mActivity = activity;
        Display display = activity.getWindowManager().getDefaultDisplay();
        mScreenSize = (display.getWidth() + display.getHeight()) / 2f;
    }

    public WriteActivity getActivity() {
        return mActivity;
    }
    
    /**
     * Incremental: with zoom 1.0, a previous distance of 200, a new distance of 264 and a screen
     * size of 640, the factor becomes 1.0 + 64/640 = 1.1. The next step reads the root view's
     * factor again, so it builds on whatever the zoom action applied.
     */
    private void zoom(DualMotionEvent start, DualMotionEvent delta, boolean last) {
        WriteActivity activity = getActivity();
        AndroidRootView rootView = activity.getRootView();
        float zoomFactor = rootView.getZoomFactor();
        float distance = delta.getDistance();

        zoomFactor += ((distance - mPreviousDistance) / mScreenSize);

        if (zoomFactor > ZoomControls.MAX_ZOOM) {
            zoomFactor = ZoomControls.MAX_ZOOM;
        } else if (zoomFactor < ZoomControls.MIN_ZOOM) {
            zoomFactor = ZoomControls.MIN_ZOOM;
        }

        TFAction zoom = activity.getAction(R.id.write_action_zoom);
        zoom.action(Zoom.createExtras(mStartZoomFactor, zoomFactor, last)); 

        // Kept so the next event adds only the change since this one, not since the pinch began.
        mPreviousDistance = distance;
    }

    @Override
    public boolean onPinch(DualMotionEvent start, DualMotionEvent delta) {
        super.onPinch(start, delta);
        zoom(start, delta, false);
        return true;
    }

    @Override
    public boolean onPinchEnd(DualMotionEvent start, DualMotionEvent delta) {
        super.onPinchEnd(start, delta);
        // Final step, sent with last set to true.
        zoom(start, delta, true);
        return true;
    }

    @Override
    public boolean onPinchStart(DualMotionEvent start) {
        super.onPinchStart(start);
        WriteActivity activity = getActivity();
        AndroidRootView rootView = activity.getRootView();
        // Starting factor passed with every zoom step of this pinch.
        mStartZoomFactor = rootView.getZoomFactor();
        mPreviousDistance = start.getDistance();
        return true;
    }
}
