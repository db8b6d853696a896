/*
 * Reads the type attribute of a table layout element in the WordprocessingML main namespace and
 * maps it to an int through ST_TblLayoutType, with no presence check.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TblLayoutType {
  /**
   * Gets attribute value. type
   * 
   * <pre>
   * ST_TblLayoutType
   * </pre>
   */
  public static int getType(Attributes attrs) throws SAXException {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type");
    return ST_TblLayoutType.constant(str).toWriteValue();
  }
}
