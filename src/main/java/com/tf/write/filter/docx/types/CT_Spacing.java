package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads w:spacing attributes. Each getter passes a missing attribute on as null without checking
 * it. The matching is...Defined method is the only way here to tell absence from a value.
 */
public class CT_Spacing {
  /**
   * Gets attribute value. after
   * 
   * <pre>
   * ST_TwipsMeasure
   * 
   * A value in terms of twentieths of a point.
   * </pre>
   */
  public static int getAfter(Attributes attrs) throws SAXException {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "after");
    // after is in twentieths of a point, so after="240" means 12 pt of space.
    return ST_TwipsMeasure.toWriteValue(str);
  }

  /**
   * Gets attribute value. afterAutospacing
   * 
   * ST_OnOff
   */
  public static boolean getAfterAutospacing(Attributes attrs) throws SAXException {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "afterAutospacing");
    return ST_OnOff.constant(str).toWriteValue();
  }

  /**
   * Gets attribute value. afterLines
   * 
   * <pre>
   * ST_DecimalNumber
   * 
   * Specifies an integer value.
   * </pre>
   */
  public static int getAfterLines(Attributes attrs) throws SAXException {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "afterLines");
    // afterLines is a plain integer in a separate unit from after. Both may appear, and each is
    // read on its own.
    return ST_DecimalNumber.toWriteValue(str);
  }

  /**
   * Gets attribute value. before
   * 
   * <pre>
   * ST_TwipsMeasure
   * 
   * A value in terms of twentieths of a point.
   * </pre>
   */
  public static int getBefore(Attributes attrs) throws SAXException {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "before");
    return ST_TwipsMeasure.toWriteValue(str);
  }

  /**
   * Gets attribute value. beforeAutospacing
   * 
   * ST_OnOff
   */
  public static boolean getBeforeAutospacing(Attributes attrs) throws SAXException {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "beforeAutospacing");
    // beforeAutospacing is a separate on/off flag and does not change what getBefore returns.
    return ST_OnOff.constant(str).toWriteValue();
  }

  /**
   * Gets attribute value. beforeLines
   * 
   * <pre>
   * ST_DecimalNumber
   * 
   * Specifies an integer value.
   * </pre>
   */
  public static int getBeforeLines(Attributes attrs) throws SAXException {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "beforeLines");
    return ST_DecimalNumber.toWriteValue(str);
  }

  /**
   * Gets attribute value. line
   * 
   * <pre>
   * ST_SignedTwipsMeasure
   * 
   * Specifies the distance between successive lines of text in a paragraph,
   * interpreted according to the lineRule attribute.
   * </pre>
   */
  public static int getLine(Attributes attrs) throws SAXException {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "line");
    // line is only meaningful together with lineRule, so read both. line is signed, while before
    // and after are unsigned twips.
    return ST_SignedTwipsMeasure.toWriteValue(str);
  }

  /**
   * Gets attribute value. lineRule
   * 
   * <pre>
   * ST_LineSpacingRule
   * </pre>
   */
  public static int getLineRule(Attributes attrs) throws SAXException {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lineRule");
    // lineRule is mapped to an int through ST_LineSpacingRule. A missing lineRule reaches constant
    // as null.
    return ST_LineSpacingRule.constant(str).toWriteValue();
  }

  public static boolean isAfterAutospacingDefined(Attributes attrs) {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "afterAutospacing");
    return (str != null) ? true : false;
  }

  public static boolean isAfterDefined(Attributes attrs) {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "after");
    return (str != null) ? true : false;
  }

  public static boolean isAfterLinesDefined(Attributes attrs) {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "afterLines");
    return (str != null) ? true : false;
  }

  public static boolean isBeforeAutospacingDefined(Attributes attrs) {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "beforeAutospacing");
    return (str != null) ? true : false;
  }

  public static boolean isBeforeDefined(Attributes attrs) {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "before");
    return (str != null) ? true : false;
  }

  public static boolean isBeforeLinesDefined(Attributes attrs) {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "beforeLines");
    return (str != null) ? true : false;
  }

  public static boolean isLineDefined(Attributes attrs) {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "line");
    return (str != null) ? true : false;
  }

  public static boolean isLineRuleDefined(Attributes attrs) {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lineRule");
    return (str != null) ? true : false;
  }

}
