/*
 * Exposes an error's text, its ERROR_PTGS code and its internal index.
 */
package com.tf.cvcalc.base.formula;

public interface IErr extends Comparable<IErr>, IErrorValues {

  public String getErrorString();

  public byte getErrorValue();

  public byte getValue();
}
