package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SignedTwipsMeasure {
  /**
   * Gets attribute value. val
   * 
   * <pre>
   * ST_SignedTwipsMeasure
   * 
   * A value in terms of twentieths of a point.
   * </pre>
   */
  public static int getVal(Attributes attrs) throws SAXException {
    // The value is in signed twips, so val="-20" means minus 1 pt. A missing val is passed on as
    // null without a check.
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
    return ST_SignedTwipsMeasure.toWriteValue(str);
  }
}
