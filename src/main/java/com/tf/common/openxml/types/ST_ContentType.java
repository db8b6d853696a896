/*
 * Parses a media type string into a type and a subtype, drops any parameters after a semicolon,
 * and rejects input that lacks either part or has whitespace in them. When the class loads, a
 * static initializer builds the well-known package content types through the same constructor.
 * Equality compares type and subtype ignoring case, and toString rebuilds them as type/subtype
 * without parameters.
 */
package com.tf.common.openxml.types;

import com.tf.common.openxml.exceptions.InvalidContentTypeException;

/**
 * ContentType type that is used in content type elements.
 *
 */
public class ST_ContentType {

  /**
   * Assigned once, in init. If one creation failed, the exception is printed and this field and
   * the ones after it stay null.
   */
  public static ST_ContentType CORE_PROPERTIES;
  public static ST_ContentType EXTENDED_PROPERTIES;
  public static ST_ContentType CUSTOM_PROPERTIES;
  public static ST_ContentType DS_CERTIFICATE;
  public static ST_ContentType DS_ORIGIN;
  public static ST_ContentType DS_XML_SIGNATURE;
  public static ST_ContentType RELATIONSHIPS;

  static {
    // The static fields above have no initializers of their own, so nothing that runs later resets
    // what init assigns.
    init();
  }

  /**
   * Stays null when no slash is found, and throwIfNeed then turns that into an exception.
   */
  private String type = null;
  private String subtype = null;

  public ST_ContentType(String contentType) throws InvalidContentTypeException {
    if (contentType == null) {
      throw new InvalidContentTypeException("content type's null");
    }

    final String SEPARATOR = "/";

    int sep = contentType.indexOf(SEPARATOR);
    // The test sep > 0 needs a non-empty type, so "/xml" leaves the type null and is rejected.
    if (sep > 0) {
      this.type = contentType.substring(0, sep);
      // The search starts at the slash; for "text/plain; charset=x", sep is 4 and paramSep is 10,
      // so the subtype is "plain" and the parameters are dropped.
      int paramSep = contentType.indexOf(";", sep);

      if (paramSep > 0) {
        this.subtype = contentType.substring(sep + 1, paramSep);
      } else {
        // A trailing slash, as in "text/", gives an empty subtype, which the checks below accept.
        this.subtype = contentType.substring(sep + 1);
      }
    }

    throwIfNeed(this.type, this.subtype);
  }

  /**
   * Says whether this string contains white spaces or not.
   * 
   */
  private boolean containsWhitespaces(String string) {
    boolean contains = false;
    for (int i = 0; i < string.length(); i ++) {
      // Uses Character.isWhitespace, so tabs and line breaks count as well as spaces.
      if (Character.isWhitespace(string.charAt(i))) {
        contains = true;
        break;
      }
    }
    return contains;
  }

  // Creates the well-known package content types.
  private static void init() {
    try {
      CORE_PROPERTIES = new ST_ContentType("application/vnd.openxmlformats-package.core-properties+xml");
      EXTENDED_PROPERTIES = new ST_ContentType("application/vnd.openxmlformats-officedocument.extended-properties+xml");
      CUSTOM_PROPERTIES = new ST_ContentType("application/vnd.openxmlformats-officedocument.custom-properties+xml");
      DS_CERTIFICATE = new ST_ContentType("application/vnd.openxmlformats-package.digital-signaturecertificate");
      DS_ORIGIN = new ST_ContentType("application/vnd.openxmlformats-package.digital-signature-origin");
      DS_XML_SIGNATURE = new ST_ContentType("application/vnd.openxmlformats-package.digital-signaturexmlsignature+xml");
      RELATIONSHIPS = new ST_ContentType("application/vnd.openxmlformats-package.relationships+xml");
    } catch (InvalidContentTypeException e) {
      // The failure is printed and not rethrown, so class loading still succeeds.
      e.printStackTrace();
    }
  }

  /**
   * Throws InvalidContentTypeException if need.
   * 
   */
  private void throwIfNeed(String type, String subtype) throws InvalidContentTypeException {
    // The null checks come first, so containsWhitespaces never receives null.
    if (type == null) {
      throw new InvalidContentTypeException("type's null");
    }
    else if (subtype == null) {
      throw new InvalidContentTypeException("subtype's null");
    }

    if (containsWhitespaces(type)) {
      throw new InvalidContentTypeException("type contains one or more whitespace characters");
    } else if (containsWhitespaces(subtype)) {
      throw new InvalidContentTypeException("subtype contains one or more whitespace characters");
    }
  }

  /*--------------------------------------------------------------------------------
   * equals
   *--------------------------------------------------------------------------------*/
  public boolean equals(Object object) {
    boolean result = false;
    if (object instanceof ST_ContentType) {
      ST_ContentType ct = (ST_ContentType) object;
      // Both parts compare without regard to case, and parameters were dropped at parsing, so
      // types that differ only in their parameters count as equal.
      result = getType().equalsIgnoreCase(ct.getType())
          && getSubtype().equalsIgnoreCase(ct.getSubtype());
    }
    return result;
  }

  /*--------------------------------------------------------------------------------
   * Property methods
   *--------------------------------------------------------------------------------*/
  public String getSubtype() {
    return subtype;
  }

  public String getType() {
    return type;
  }

  /*--------------------------------------------------------------------------------
   * toString
   *--------------------------------------------------------------------------------*/
  public String toString() {
    // Rebuilds the string from the parsed parts, so parameters and any surrounding text in the
    // original input do not appear.
    return getType() + "/" + getSubtype();
  }

}
