/*
 * Holds equation function letters and equation alignment keywords, both read by index.
 */
package com.tf.write.constant;

public interface IEQConstants{
  public static final String[] FUNCTIONS =  {"A", "B", "D", "F", "I", "L", "O", "R", "S", "X"};
  public static final String[] ALIGN_STRING={ "center", "distributeLetter", "distributeSpace", "left", "right"};
}
