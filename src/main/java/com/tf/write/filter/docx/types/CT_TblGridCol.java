package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TblGridCol {
  /**
   * Gets attribute value. w
   * 
   * <pre>
   * ST_TwipsMeasure
   * 
   * A value in terms of twentieths of a point.
   * </pre>
   */
  public static int getW(Attributes attrs) throws SAXException {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w");
    // w is in twentieths of a point, so 1440 is 72 pt. A missing w is passed on as null.
    return ST_TwipsMeasure.toWriteValue(str);
  }
}
