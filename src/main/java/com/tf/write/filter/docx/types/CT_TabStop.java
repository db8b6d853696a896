/*
 * Reads a tab stop's leader, pos and val attributes in the WordprocessingML main namespace,
 * mapping leader through ST_TabTlc, pos through ST_SignedTwipsMeasure and val through ST_TabJc.
 * pos and val are required: their getters call the matching is...Defined check first and throw
 * SAXException when it fails. leader is read without a check, so callers test isLeaderDefined when
 * they must tell an absent leader apart.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TabStop {
  /**
   * Gets attribute value. leader
   * 
   * <pre>
   * ST_TabTlc
   * </pre>
   */
  public static int getLeader(Attributes attrs) throws SAXException {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "leader");
    return ST_TabTlc.constant(str).toWriteValue();
  }

  /**
   * Gets attribute value. pos
   * 
   * <pre>
   * ST_SignedTwipsMeasure
   * 
   * Throws if the attribute is missing.
   * </pre>
   */
  public static int getPos(Attributes attrs) throws SAXException {
    // The check runs before conversion, so a missing position surfaces as a SAXException naming
    // the element instead of reaching ST_SignedTwipsMeasure with null.
    if (!isPosDefined(attrs)) {
      throw new SAXException("w:tab requires w:pos attribute");
    }

    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "pos");
    return ST_SignedTwipsMeasure.toWriteValue(str);
  }

  /**
   * Gets attribute value. val
   * 
   * <pre>
   * ST_TabJc
   * 
   * Throws if the attribute is missing.
   * </pre>
   */
  public static int getVal(Attributes attrs) throws SAXException {
    if (!isValDefined(attrs)) {
      throw new SAXException("tab requires val attribute");
    }

    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
    return ST_TabJc.constant(str).toWriteValue();
  }

  public static boolean isLeaderDefined(Attributes attrs) {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "leader");
    return (str != null) ? true : false;
  }

  public static boolean isPosDefined(Attributes attrs) {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "pos");
    return (str != null) ? true : false;
  }

  public static boolean isValDefined(Attributes attrs) {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
    return (str != null) ? true : false;
  }
}
