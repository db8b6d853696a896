package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TblWidth {
  /**
   * Gets attribute value. type
   * 
   * <pre>
   * ST_TblWidth
   * </pre>
   */
  public static int getType(Attributes attrs) throws SAXException {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type");
    // type has no default here, so a missing type is passed on as null.
    return ST_TblWidth.constant(str).toWriteValue();
  }

  /**
   * Gets attribute value. w
   * 
   * <pre>
   * ST_DecimalNumber
   * 
   * Returns 0 if the attribute is missing.
   * </pre>
   */
  public static int getW(Attributes attrs) throws SAXException {
    // A missing w yields 0, so an absent w and w="0" look alike. Call isWDefined to tell them
    // apart.
    if (!isWDefined(attrs)) {
      return 0;
    }

    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w");
    return ST_DecimalNumber.toWriteValue(str);
  }

  public static boolean isWDefined(Attributes attrs) {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w");
    return (str != null) ? true : false;
  }
}
