/*
 * Reads the type attribute of a table style override element and maps it to an int through
 * ST_TblStyleOverrideType, passing null along when type is absent.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TblStylePr {
  /**
   * Gets attribute value. type
   * 
   * <pre>
   * ST_TblStyleOverrideType
   * </pre>
   */
  public static int getType(Attributes attrs) throws SAXException {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type");
    return ST_TblStyleOverrideType.constant(str).toWriteValue();
  }
}
