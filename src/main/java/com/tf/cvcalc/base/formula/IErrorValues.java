/*
 * Slot-ordered error codes plus two permutation tables converting between CVErr indices and slots;
 * each table undoes the other.
 */
package com.tf.cvcalc.base.formula;

public interface IErrorValues {

  public static final byte[] ERROR_PTGS = {
    0x07, 0x2a, 0x1d, 0x00, 0x24, 0x17, 0x0f,
  };

  public static final char[][] LOCALE_ERROR_CHARS = null;

  public static final byte[] ERROR_INDEX = {
    1, 6, 4, 0, 5, 3, 2,
  };

  public static final byte[] CHAR_INDEX = {
    3, 0, 6, 5, 2, 4, 1,
  };
}
