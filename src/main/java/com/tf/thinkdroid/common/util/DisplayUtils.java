package com.tf.thinkdroid.common.util;

import android.app.Activity;
import android.view.Display;
import android.view.WindowManager;

import com.tf.thinkdroid.common.system.DisplayInfo;

/**
 *  It is a utility class for getting some useful information regarding screen display.
 */
public final class DisplayUtils {

    /**
     * Returns a display of the activity.
     */
    public static Display getDisplay(Activity anActivity) {
        // A null activity yields a null display, which the dpi getters report as 0.
        if (anActivity == null) {
            return null;
        }

        final WindowManager aWindowManager = anActivity.getWindowManager();
        return aWindowManager.getDefaultDisplay();
    }

    /**
     * Returns an xdpi of the activity.
     */
    public static float getXdpi(Activity anActivity) {
        // 0 signals that no activity was given; callers must not divide by it.
        float aXdpi = 0;
        final Display aDisplay = getDisplay(anActivity);
        if (aDisplay != null) {
            aXdpi = DisplayInfo.getXdpi(aDisplay);
        }
        return aXdpi;
    }

    /**
     * Returns an ydpi of the activity.
     */
    public static float getYdpi(Activity anActivity) {
        float aYdpi = 0;
        final Display aDisplay = getDisplay(anActivity);
        if (aDisplay != null) {
            aYdpi = DisplayInfo.getYdpi(aDisplay);
        }
        return aYdpi;
    }
}
