/*
 * Holds the standard error texts in the slot order that ERROR_PTGS and CVErr use, plus a
 * replaceable table ERROR_CHARS that parsing and display read. The string getters always return
 * the default texts, even after ERROR_CHARS is replaced.
 */
package com.tf.cvcalc.base.formula;

public class ErrorValues {

  public static final char[][] DEFAULT_ERROR_CHARS = {
      {'#', 'D', 'I', 'V', '/', '0', '!'},
      {'#', 'N', '/', 'A'},
      {'#', 'N', 'A', 'M', 'E', '?'},
      {'#', 'N', 'U', 'L', 'L', '!'},
      {'#', 'N', 'U', 'M', '!'},
      {'#', 'R', 'E', 'F', '!'},
      {'#', 'V', 'A', 'L', 'U', 'E', '!'},
  };

  /**
   * Starts as the very same array as the defaults; isLocaleErrorValues compares references, so any
   * other array, even one with equal contents, counts as localized.
   */
  public static char[][] ERROR_CHARS = DEFAULT_ERROR_CHARS;

  private static String DIV = new String(DEFAULT_ERROR_CHARS[0]);
  private static String NA = new String(DEFAULT_ERROR_CHARS[1]);
  private static String NAME = new String(DEFAULT_ERROR_CHARS[2]);
  private static String NULL = new String(DEFAULT_ERROR_CHARS[3]);
  private static String NUM = new String(DEFAULT_ERROR_CHARS[4]);
  private static String REF = new String(DEFAULT_ERROR_CHARS[5]);
  private static String VALUE = new String(DEFAULT_ERROR_CHARS[6]);

  public static final synchronized String getDIVString() {
    return DIV;
  }

  public static final synchronized String getNAMEString() {
    return NAME;
  }

  public static final synchronized String getNAString() {
    return NA;
  }

  public static final synchronized String getNULLString() {
    return NULL;
  }

  public static final synchronized String getNUMString() {
    return NUM;
  }

  public static final synchronized String getREFString() {
    return REF;
  }

  public static final synchronized String getVALUEString() {
    return VALUE;
  }

  public static final boolean isLocaleErrorValues() {
    return ERROR_CHARS != DEFAULT_ERROR_CHARS;
  }
}
