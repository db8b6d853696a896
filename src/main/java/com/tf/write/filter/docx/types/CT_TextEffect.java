/*
 * Reads the required val attribute of a text effect element and maps it to an int through
 * ST_TextEffect, throwing SAXException when val is missing.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TextEffect {
  /**
   * Gets attribute value. val
   * 
   * <pre>
   * ST_TextEffect
   * 
   * Throws if the attribute is missing.
   * </pre>
   */
  public static int getVal(Attributes attrs) throws SAXException {
    if (!isValDefined(attrs)) {
      throw new SAXException("CT_TextEffect requires val attribute.");
    }

    String val = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
    return ST_TextEffect.constant(val).toWriteValue();
  }

  /**
   * Presence is checked only in the WordprocessingML main namespace, so a val attribute with no
   * namespace or another namespace does not count.
   */
  public static boolean isValDefined(Attributes attrs) {
    String val = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
    if (val != null) {
      return true;
    }
    return false;
  }
}
