package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TwipsMeasure {
  /**
   * Gets attribute value. val
   * 
   * <pre>
   * ST_TwipsMeasure
   * 
   * A value in terms of twentieths of a point.
   * </pre>
   */
  public static int getVal(Attributes attrs) throws SAXException {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
    // val is in twentieths of a point, so 20 is 1 pt. A missing val is passed on as null.
    return ST_TwipsMeasure.toWriteValue(str);
  }
}
