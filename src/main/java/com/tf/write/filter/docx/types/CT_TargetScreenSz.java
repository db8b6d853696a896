/*
 * Reads the required val attribute of a target screen size element and maps it to an int through
 * ST_TargetScreenSz.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TargetScreenSz {
  /**
   * Gets attribute value. val
   * 
   * <pre>
   * ST_TargetScreenSz
   * 
   * Throws if the attribute is missing.
   * </pre>
   */
  public static int getVal(Attributes attrs) throws SAXException {
    // An absent val aborts parsing with a SAXException; isValDefined is the same null test, and
    // callers can use it beforehand.
    if (!isValDefined(attrs)) {
      throw new SAXException("CT_TargetScreenSz requires val.");
    }

    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
    return ST_TargetScreenSz.constant(str).toWriteValue();
  }

  public static boolean isValDefined(Attributes attrs) {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
    return (str != null) ? true : false;
  }

}
