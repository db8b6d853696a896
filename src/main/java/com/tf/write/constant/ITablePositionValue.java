/*
 * Holds eight table-position keywords read by index, from "left" at 0 to "inline" at 7.
 */
package com.tf.write.constant;

public interface ITablePositionValue{
  /** 
   * draw_frames_style, se_type_value
   */
  public static final String[] SPEC_STRING =
  {
     "left",
     "center",
     "right",
     "top",
     "bottom",
     "inside",
     "outside",
     "inline",
  };
}
