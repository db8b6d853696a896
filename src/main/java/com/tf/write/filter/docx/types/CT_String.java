package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_String {
  /**
   * Gets attribute value. val
   * 
   * Throws if the attribute is missing.
   */
  public static String getVal(Attributes attrs) throws SAXException {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
    // Unlike most readers here, a missing val throws, and the exception carries no message.
    if (str == null) {
      throw new SAXException();
    }
    return str;
  }
}
