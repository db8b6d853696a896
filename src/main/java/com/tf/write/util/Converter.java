package com.tf.write.util;

import com.tf.common.awt.TFToolkit;

/**
 * A utility class to convert between twips-pixel-inches-dot-cm.
 */
public class Converter {
    /** Monitor resolution. */
    public static int SCREEN_RESOLUTION = TFToolkit.getScreenResolution();

    /**
     * Converts a value between the units.
     * 
     * @param srcUnit the source unit code.
     * @param srcValue the source value.
     * @param targetUnit the target unit code.
     * @return a converted value.
     */
    public static float convert(int srcUnit, float srcValue, int targetUnit) {

        // Equal units return the input unchanged, even for unknown codes.
        float retValue = srcValue;
        // Every conversion passes through twips: source to twips first, then twips to target. An
        // unknown code on either side yields 0.
        if (srcUnit != targetUnit) {
            // Convert the source to twips.
            switch(srcUnit) {
            case 0: // twip
                break;
            case 1: // inch
                retValue = srcValue * 1440;
                break;
            case 2: // point
                retValue = srcValue * 20;
                break;
            case 3: // pixel
                // Depends on SCREEN_RESOLUTION; at 96 pixels per inch one pixel is 15 twips.
                retValue = (srcValue * 1440) / (float)SCREEN_RESOLUTION;
                break;
            case 4:
                retValue = srcValue * 240;
                break;
            case 5:
                // Code 5 is reciprocal, not a scale: 10 becomes 240 twips. A zero input gives
                // float Infinity rather than an exception.
                retValue = 2400/srcValue;
                break;
            case 6:
                retValue = srcValue * 56.7f;
                break;
            case 7:
                retValue = srcValue * 567;
                break;
            case 8:
                retValue = srcValue * 0.0451074f;
                break;
            case 9: // EMU
                // 914400 EMU/inch, 1440 twips/inch
                retValue = srcValue / 635;
                break;
            default:
                retValue = 0;
            }

            // Convert the twips to the target unit.
            switch(targetUnit) {
            case 0: // twip
                break;
            case 1: // inch
                retValue = retValue / 1440;
                break;
            case 2: // point
                retValue = retValue / 20;
                break;
            case 3: // pixel
                retValue = (retValue / 1440) * (float)SCREEN_RESOLUTION;
                break;
            case 4:
                retValue = retValue / 240;
                break;
            case 5:
                retValue = 2400/retValue;
                break;
            case 6:
                retValue = retValue / 56.7f;
                break;
            case 7:
                retValue = retValue / 567;
                break;
            case 8:
                // 22.169312 is roughly the reciprocal of 0.0451074, so code 8 round-trips up to
                // float rounding.
                retValue = retValue * 22.169312f;
                break;
            case 9: // EMU
                retValue = retValue * 635;
                break;
            default:
                retValue = 0;
            }
        }
        return retValue;
    }

    /**
     * Converts from PIXEL to TWIP.
     * 
     * @param src a pixel unit length
     * @return a twip unit length
     */
    public static float px2twip(float src) {
        return convert(3, src, 0);
    }

    /**
     * Converts from TWIP to PIXEL.
     * 
     * @param src a twip unit length
     * @return a pixel unit length
     */
    public static float twip2px(float src) {
        return convert(0, src, 3);
    }
}
