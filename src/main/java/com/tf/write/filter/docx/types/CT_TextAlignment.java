/*
 * Reads the required val attribute of a text alignment element and maps it to an int through
 * ST_TextAlignment, throwing SAXException when val is missing.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TextAlignment {
  /**
   * Gets attribute value. val
   * 
   * <pre>
   * ST_TextAlignment
   * 
   * Throws if the attribute is missing.
   * </pre>
   */
  public static int getVal(Attributes attrs) throws SAXException {
    if (!isValDefined(attrs)) {
      throw new SAXException("CT_TextAlignment requires val attribute.");
    }

    String val = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
    return ST_TextAlignment.constant(val).toWriteValue();
  }

  /**
   * This tests presence only and does not examine the value's content, so getVal's guard passes
   * for any text.
   */
  public static boolean isValDefined(Attributes attrs) {
    String val = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
    if (val != null) {
      return true;
    }
    return false;
  }
}
