/*
 * Reads the fldLock and instr attributes of a field element in the WordprocessingML main
 * namespace; the is...Defined methods report presence, and getInstr relies on its check to reject
 * an element lacking instr.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SimpleField {
  /**
   * Gets attribute value. fldLock
   * 
   * ST_OnOff
   */
  public static boolean getFldLock(Attributes attrs) throws SAXException {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fldLock");
    // The raw string, null when fldLock is absent, is handed to ST_OnOff to produce the boolean.
    return ST_OnOff.constant(str).toWriteValue();
  }

  /**
   * Gets attribute value. instr
   * 
   * The field instruction text. Throws if the attribute is missing.
   */
  public static String getInstr(Attributes attrs) throws SAXException {
    // A missing instr counts as malformed input and stops parsing with a SAXException instead of
    // returning null.
    if (!isInstrDefined(attrs)) {
      throw new SAXException("CT_SimpleField requires instr.");
    }

    return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "instr");
  }

  public static boolean isFldLockDefined(Attributes attrs) {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fldLock");
    return (str != null) ? true : false;
  }

  public static boolean isInstrDefined(Attributes attrs) {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "instr");
    return (str != null) ? true : false;
  }
}
