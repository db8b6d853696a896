/*
 * Supplies the words for false and true, in slots 0 and 1, from a replaceable table LOGICAL_VALUES
 * while keeping the defaults available.
 */
package com.tf.cvcalc.base.formula;

public class LogicalValues {

  public static final String[] DEFAULT_LOGICAL_VALUES = {"FALSE", "TRUE"};
  public static String[] LOGICAL_VALUES = DEFAULT_LOGICAL_VALUES;

  public static final synchronized String getDefaultFalse() {
    return DEFAULT_LOGICAL_VALUES[0];
  }

  public static final synchronized String getDefaultTrue() {
    return DEFAULT_LOGICAL_VALUES[1];
  }

  public static final synchronized String getFalse() {
    return LOGICAL_VALUES[0];
  }

  public static final String getLogicalValue(Boolean b) {

    // Throws NullPointerException when b is null, since it is unboxed.
    return b.booleanValue() ? getTrue() : getFalse();
  }

  public static final synchronized String getTrue() {
    return LOGICAL_VALUES[1];
  }
}
