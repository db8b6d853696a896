/*
 * Holds process-wide display and rendering settings as mutable static fields, starting at 160 dpi.
 * update recomputes them from the activity's display metrics and the stored preferences, then
 * calls list to log every declared field.
 */
package com.tf.thinkdroid.common.app;

import android.app.Activity;
import android.util.Log;

import com.tf.thinkdroid.common.util.DisplayUtils;

import java.lang.reflect.Field;

public final class TFConfiguration {
    public static float XDPI = 160;
    public static float YDPI = 160;
    public static float DPI = 160;
    public static boolean ANTI_ALIAS = true;
    public static boolean SERVER_SIDE_CONVERSION = false;
    public static boolean NO_EXTRACT_UI = true;
    
    /**
     * Reads each declared field by reflection; field.get(null) works because all six fields are
     * static, and a failure is logged as "(?)" plus the exception message without stopping the
     * listing.
     */
    public static void list() {
        String tag = TFConfiguration.class.getSimpleName();
        
        Log.i(tag, "CONFIGURATION:");
        final Field[] declfields = TFConfiguration.class.getDeclaredFields();
        for (final Field field : declfields) {
            final String name = field.getName();
            String value = null;
            try {
                value = field.get(null).toString();
            } catch (Exception e) {
                value = "(?) " + e.getMessage();
            }
            Log.i(tag, name + "=" + value);
        }
    }
    
    public static void update(Activity activity) {
        // Clamps each density into 1..914400, so DPI is never zero when it is used as a divisor
        // below; a reported xdpi of 0 becomes 1.
        XDPI = Math.max(1, Math.min(DisplayUtils.getXdpi(activity), 914400));
        YDPI = Math.max(1, Math.min(DisplayUtils.getYdpi(activity), 914400));
        DPI = (XDPI + YDPI) * 0.5F;
        
        ANTI_ALIAS = TFPreferences.getUseAntiAlias(activity);
        SERVER_SIDE_CONVERSION = TFPreferences.getUseServerSideConversion(activity);
        
        // The width is in pixels; multiplying by 160 and dividing by DPI turns it into
        // density-independent units compared against 240.
        int windowWidth = DisplayUtils.getDisplay(activity).getWidth();
        
        // For example, width 320 at DPI 160 gives 320 > 240, so true. Width 200 at DPI 240 gives
        // 133, so false.
        NO_EXTRACT_UI = windowWidth * 160F / DPI > 240F;
        
        list();
    }
}
