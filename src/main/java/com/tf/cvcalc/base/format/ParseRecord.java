/*
 * Holds a double value together with a short index as public mutable fields.
 */
package com.tf.cvcalc.base.format;

public class ParseRecord
{
  public double number;
  public short index;
}
