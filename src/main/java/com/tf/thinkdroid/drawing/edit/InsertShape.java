/*
 * Holds only a private pixel-to-point ratio, 72 divided by the configured DPI.
 */
package com.tf.thinkdroid.drawing.edit;

import com.tf.thinkdroid.common.app.TFConfiguration;

public final class InsertShape {

    /** ratio value of float */
    private static final float RATIO_PX2PT = ((float)72)/TFConfiguration.DPI;

}
