/*
 * Holds ENABLE_BORDER, the seven consecutive border codes 0 through 6.
 */
package com.tf.write.constant;

public interface IBorderValue{
  public static final int[] ENABLE_BORDER = { 0, 1, 2, 3, 4, 5, 6, };
}
