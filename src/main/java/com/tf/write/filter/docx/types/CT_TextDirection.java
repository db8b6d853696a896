/*
 * Reads the required val attribute of a text direction element and maps it to an int through
 * ST_TextDirection, throwing SAXException when val is missing.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TextDirection {
  /**
   * Gets attribute value. val
   * 
   * <pre>
   * ST_TextDirection
   * 
   * Throws if the attribute is missing.
   * </pre>
   */
  public static int getVal(Attributes attrs) throws SAXException {
    // Because of this guard, getVal never calls ST_TextDirection.constant with null.
    if (!isValDefined(attrs)) {
      throw new SAXException("CT_TextDirection requires val attribute.");
    }

    String val = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
    return ST_TextDirection.constant(val).toWriteValue();
  }

  public static boolean isValDefined(Attributes attrs) {
    String val = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
    if (val != null) {
      return true;
    }
    return false;
  }
}
