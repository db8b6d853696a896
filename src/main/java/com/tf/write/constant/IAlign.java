/*
 * Holds the horizontal and vertical frame-alignment keyword tables, read by index as the trailing
 * comments number them, so X_ALIGN_NAME[2] is "right" and Y_ALIGN_NAME[0] is "inline".
 */
package com.tf.write.constant;

public interface IAlign {

    /** 
     * draw_frames_style, x_align_value type
     */
    public static final String[] X_ALIGN_NAME =
    {
      "left",     // 0
      "center",   // 1
      "right",    // 2
      "inside",   // 3
      "outside"   // 4
    };

    /** 
     * draw_frames_style, y_align_value type
     */
    public static final String[] Y_ALIGN_NAME =
    {
      "inline",   // 0
      "top",      // 1
      "center",   // 2
      "bottom",   // 3
      "inside",   // 4
      "outside"   // 5
    };
}
