/*
 * Converts an HSL colour with components from 0 to 1 into 0-255 RGB integers. HSL2RGB derives two
 * levels from saturation and lightness and passes them to Hue2RGB three times, with the hue
 * shifted by +1/3, 0 and -1/3 for red, green and blue.
 */
package com.tf.thinkdroid.common.util;

/**
 * This class contains the methods for Color
 * 
 */
public class ColorUtils {

    /**
     * Worked case: h=0, s=1, l=0.5 gives v2=1, v1=0 and RGB (255, 0, 0).
     */
    public static int[] HSL2RGB(float[] hsl) {
        float h = hsl[0];
        float s = hsl[1];
        float l = hsl[2];
        float v2;

        int[] rgbs = new int[3];
        // Zero saturation is a grey: l=0.5 gives 128 for all three, since 127.5 rounds up.
        if (s == 0) {
            rgbs[0] = Math.round(l * 255);
            rgbs[1] = Math.round(l * 255);
            rgbs[2] = Math.round(l * 255);
        } else {
            if (l < 0.5f) {
                v2 = l * (1 + s);
            } else {
                v2 = (l + s) - (s * l);
            }

            float v1 = 2 * l - v2;

            rgbs[0] = Math.round(255 * Hue2RGB(v1, v2, h + (0.33333334f)));
            rgbs[1] = Math.round(255 * Hue2RGB(v1, v2, h));
            rgbs[2] = Math.round(255 * Hue2RGB(v1, v2, h - (0.33333334f)));
        }

        return rgbs;
    }

    /**
     * Wraps the hue into 0..1 once, then interpolates piecewise: a rising ramp, a plateau at v2, a
     * falling ramp, and v1 for the rest.
     */
    private static float Hue2RGB(float v1, float v2, float vH) {
        if (vH < 0f) {
            vH += 1f;
        }
        if (vH > 1f) {
            vH -= 1f;
        }
        if ((6f * vH) < 1f) {
            return (v1 + (v2 - v1) * 6f * vH);
        }
        if ((2f * vH) < 1f) {
            return v2;
        }
        if ((3f * vH) < 2f) {
            return (v1 + (v2 - v1) * ((0.6666667f) - vH) * 6f);
        }
        return v1;
    }

}
