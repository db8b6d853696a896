/*
 * A CVRange subtype that adds no state or behaviour of its own.
 */
package com.tf.cvcalc.doc;

public class CVRef extends CVRange {

  public CVRef() {
    super();
  }
}
