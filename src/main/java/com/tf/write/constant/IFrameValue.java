/*
 * Lists drop-cap modes and text-wrap keywords for frames, each read by index.
 */
package com.tf.write.constant;

public interface IFrameValue{
  public static final String[] DROP_CAP_NAMES = {"none", "drop", "margin"};
  public static final String[] WARP_STR = {"auto", "not-beside", "around", "tight", "through", "none"};
}
