/*
 * Scales a value by TFConfiguration.DPI / 160, e.g. 100 at 240 DPI gives 150.
 */
package com.tf.thinkdroid.common.util;

import com.tf.thinkdroid.common.app.TFConfiguration;

public final class Dip {
    public static float px2dip(float px) {
        return px * (TFConfiguration.DPI / 160.0f);
    }
}
