/*
 * Unchecked exception that the format converter throws for rejected format strings.
 */
package com.tf.cvcalc.base.format;

public class FormatException extends RuntimeException {

  public FormatException() {
  }

  public FormatException(String s) {
    super(s);
  }
}
