/*
 * Reads a text scale element's val attribute and converts it to an int with ST_TextScale, without
 * checking that val is present.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TextScale {
  /**
   * Gets attribute value. val
   * 
   * <pre>
   * ST_TextScale
   * </pre>
   */
  public static int getVal(Attributes attrs) throws SAXException {
    String val = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
    return ST_TextScale.toWriteValue(val);
  }
}
