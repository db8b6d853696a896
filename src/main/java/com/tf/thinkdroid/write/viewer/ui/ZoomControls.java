/*
 * Platform zoom widget with the app's zoom presets in percent. MIN_ZOOM and MAX_ZOOM are the first
 * and last presets as factors, 0.25 and 1.0.
 */
package com.tf.thinkdroid.write.viewer.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.tf.base.Fragile;

public class ZoomControls extends android.widget.ZoomControls implements Fragile {
    /**
     * Must stay in ascending order, because the zoom in and zoom out actions scan it in order and
     * the limits are taken from its ends.
     */
    public static final int[] ZOOM_VALUES = {25, 50, 75, 100};

    public static final float MIN_ZOOM = ZOOM_VALUES[0] / 100f;
    public static final float MAX_ZOOM = ZOOM_VALUES[ZOOM_VALUES.length - 1] / 100f;

    public ZoomControls(Context context) {
        super(context);
    }

    public ZoomControls(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
