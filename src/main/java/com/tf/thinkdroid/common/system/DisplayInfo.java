/*
 * Reports pixel size, rotation and dots per inch for a Display. When HardwareProfile reports
 * fallback, dpi comes from the display density times 160, the same on both axes. Otherwise the
 * current pixel count along an axis is divided by the profile extent for that axis divided by
 * 1440. Width and height from the profile are swapped when the display is rotated 90 or 270
 * degrees, so each extent matches its axis.
 */
package com.tf.thinkdroid.common.system;

import android.util.DisplayMetrics;
import android.view.Display;

/**
 * Info class for screen resolution.
 */
public final class DisplayInfo {

    public static int getHeightPixels(Display aDisplay) {
        DisplayMetrics aDM = new DisplayMetrics();
        aDisplay.getMetrics(aDM);
        return aDM.heightPixels;
    }

    /**
     * Display.getOrientation gives the rotation index 0 to 3 for 0, 90, 180 and 270 degrees, which
     * isPortrait tests for evenness.
     */
    public static int getOrientation(Display aDisplay) {
        return aDisplay.getOrientation();
    }

    public static int getWidthPixels(Display aDisplay) {
        DisplayMetrics aDM = new DisplayMetrics();
        aDisplay.getMetrics(aDM);
        return aDM.widthPixels;
    }

    public static float getXdpi(Display aDisplay) {
        float aXdpi = 0;
        if (HardwareProfile.isFallback()) {
            DisplayMetrics aDM = new DisplayMetrics();
            aDisplay.getMetrics(aDM);
            // A density of 1.5 gives 240 here.
            aXdpi = aDM.density * 160;
        } else {
            float aHorzFactor = 0;
            // With rotation 90 or 270, the profile height is the horizontal extent.
            if (isPortrait(aDisplay)) {
                aHorzFactor = HardwareProfile.getDisplayWidth();
            } else {
                aHorzFactor = HardwareProfile.getDisplayHeight();
            }

            final float NBASE = 1440;
            // Worked case in portrait: a profile width of 2880 gives 2880 / 1440 = 2.0, and 720
            // pixels then give 360 dpi. A profile extent of 0 makes the factor 0, and float
            // division then yields Infinity instead of throwing.
            aHorzFactor = aHorzFactor / NBASE;

            final int aPixelsX = getWidthPixels(aDisplay);
            aXdpi = aPixelsX / aHorzFactor;
        }

        return aXdpi;
    }

    public static float getYdpi(Display aDisplay) {
        float aYdpi = 0;
        if (HardwareProfile.isFallback()) {
            DisplayMetrics aDM = new DisplayMetrics();
            aDisplay.getMetrics(aDM);
            aYdpi = aDM.density * 160;
        } else {
            float aVertFactor = 0;
            // In portrait the profile height is the vertical extent; when rotated, the profile
            // width is.
            if (isPortrait(aDisplay)) {
                aVertFactor = HardwareProfile.getDisplayHeight();
            } else {
                aVertFactor = HardwareProfile.getDisplayWidth();
            }

            final float NBASE = 1440;
            aVertFactor = aVertFactor / NBASE;

            final int aPixelsY = getHeightPixels(aDisplay);
            aYdpi = aPixelsY / aVertFactor;
        }

        return aYdpi;
    }

    /**
     * Returns true if orientation is portrait (rotation 0 or 180).
     */
    private static boolean isPortrait(Display aDisplay) {
        // Rotations 90 and 270 count as not portrait.
        return getOrientation(aDisplay) % 2 == 0;
    }

}
