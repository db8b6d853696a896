/*
 * Reads a symbol element's char and font attributes: char is converted to an int by
 * ST_ShortHexNumber, and font is returned as the raw string.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Sym {
  /**
   * Gets attribute value. char
   * 
   * <pre>
   * ST_ShortHexNumber
   * </pre>
   */
  public static int getChar(Attributes attrs) throws SAXException {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "char");
    return ST_ShortHexNumber.toWriteValue(str);
  }

  /**
   * Gets attribute value. font
   */
  public static String getFont(Attributes attrs) throws SAXException {
    // There is no presence check, so an absent font yields null.
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "font");
    return str;
  }
}
