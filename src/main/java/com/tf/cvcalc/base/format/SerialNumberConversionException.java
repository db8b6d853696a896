/*
 * Checked exception with no members of its own and only the default constructor.
 */
package com.tf.cvcalc.base.format;

public class SerialNumberConversionException
  extends Exception
{}
