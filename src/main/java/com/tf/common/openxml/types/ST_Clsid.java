/*
 * Wraps a class id string after checking that it has the braced, hyphen-separated 8-4-4-4-12 hex
 * digit form. The constructor validates through the same setter, so a bad or null value throws
 * InvalidClassIdException before anything is stored.
 */
package com.tf.common.openxml.types;

import com.tf.common.openxml.exceptions.InvalidClassIdException;

/**
 * Simple type for clsid string.
 *
 */
public class ST_Clsid {

  /**
   * A public static value that callers can use; the validation below does not refer to it.
   */
  public static String DEFAULT_CLSID = "{D5CDD505-2E9C-101B-9397-08002B2CF9AE}";

  private String clsid;

  /*---------------------------------------------------------------------------------
   * CTOR
   *---------------------------------------------------------------------------------*/
  public ST_Clsid(String clsid) throws InvalidClassIdException {
    setClsid(clsid);
  }

  /*---------------------------------------------------------------------------------
   * Property methods
   *---------------------------------------------------------------------------------*/
  public String getClsid() {
    return clsid;
  }

  public void setClsid(String clsid) throws InvalidClassIdException {
    if (clsid == null) {
      throw new InvalidClassIdException("clsid is null");
    }

    // Whitespace is allowed before and after the braces and is kept in the stored value, and hex
    // digits may be either case; for example " {12345678-9ABC-def0-1234-56789ABCDEF0} " passes.
    final String PATTERN = "\\s*\\{[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}\\}\\s*";
    boolean result = clsid.matches(PATTERN);

    if (!result) {
      throw new InvalidClassIdException("clsid is invalid");
    }

    // This is reached only when the pattern matched, so a failed call to the setter leaves the
    // earlier value in place.
    this.clsid = clsid;
  }

  /*---------------------------------------------------------------------------------
   * toString
   *---------------------------------------------------------------------------------*/
  public String toString() {
    return clsid;
  }
}
