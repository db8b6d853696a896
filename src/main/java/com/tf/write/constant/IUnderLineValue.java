/*
 * Holds underline style names where position is the code: "single" is 0 and "none" is last, at 17.
 */
package com.tf.write.constant;

public interface IUnderLineValue{
  /** 
   * for text_properties, style:text-
   */
  public static final String[] UNDERLINE_NAME={ "single", "words", "double", "thick", "dotted", "dotted-heavy", "dash", "dashed-heavy", "dash-long", "dash-long-heavy", "dot-dash", "dash-dot-heavy", "dot-dot-dash", "dash-dot-dot-heavy", "wave", "wavy-heavy", "wavy-double","none" };
}
