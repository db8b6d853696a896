/*
 * Checked exception carrying a one-byte error type; the constructor always replaces the default 6.
 */
package com.tf.cvcalc.base.func;

import com.tf.cvcalc.base.formula.IErrorValues;

public class FunctionException extends Exception implements IErrorValues {

  private byte m_error = 6;

  public FunctionException(byte error) {
    m_error = error;
  }

  public byte getErrorType() {
    return m_error;
  }
}
