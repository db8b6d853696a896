/*
 * Reads the val attribute of a table overlap element and maps it to an int through ST_TblOverlap;
 * an absent attribute is passed on unchecked.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TblOverlap {
  /**
   * Gets attribute value. val
   * 
   * <pre>
   * ST_TblOverlap
   * </pre>
   */
  public static int getVal(Attributes attrs) throws SAXException {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
    return ST_TblOverlap.constant(str).toWriteValue();
  }
}
