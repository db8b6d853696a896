package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads floating-table position attributes. No getter checks presence: a missing attribute reaches
 * its converter as null, so callers test the matching is...Defined method first.
 */
public class CT_TblPPr {
  /**
   * Gets attribute value. bottomFromText
   * 
   * <pre>
   * ST_TwipsMeasure
   * 
   * A value in terms of twentieths of a point.
   * </pre>
   */
  public static int getBottomFromText(Attributes attrs) throws SAXException {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "bottomFromText");
    // The four ...FromText distances are unsigned twips, so 180 is a 9 pt gap between table and
    // text.
    return ST_TwipsMeasure.toWriteValue(str);
  }

  /**
   * Gets attribute value. horzAnchor
   * 
   * ST_HAnchor
   */
  public static int getHorzAnchor(Attributes attrs) throws SAXException {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "horzAnchor");
    // horzAnchor is read on its own; this class never combines it with tblpX or tblpXSpec.
    return ST_HAnchor.constant(str).toWriteValue();
  }

  /**
   * Gets attribute value. leftFromText
   * 
   * <pre>
   * ST_TwipsMeasure
   * 
   * A value in terms of twentieths of a point.
   * </pre>
   */
  public static int getLeftFromText(Attributes attrs) throws SAXException {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "leftFromText");
    return ST_TwipsMeasure.toWriteValue(str);
  }

  /**
   * Gets attribute value. rightFromText
   * 
   * <pre>
   * ST_TwipsMeasure
   * 
   * A value in terms of twentieths of a point.
   * </pre>
   */
  public static int getRightFromText(Attributes attrs) throws SAXException {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rightFromText");
    return ST_TwipsMeasure.toWriteValue(str);
  }

  /**
   * Gets attribute value. tblpX
   * 
   * <pre>
   * ST_SignedTwipsMeasure
   * 
   * A value in terms of twentieths of a point.
   * </pre>
   */
  public static int getTblpX(Attributes attrs) throws SAXException {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tblpX");
    // tblpX and tblpY are signed twips, so negative offsets are allowed, unlike the FromText
    // distances.
    return ST_SignedTwipsMeasure.toWriteValue(str);
  }

  /**
   * Gets attribute value. tblpXSpec
   * 
   * <pre>
   * ST_XAlign
   * </pre>
   */
  public static int getTblpXSpec(Attributes attrs) throws SAXException {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tblpXSpec");
    // tblpXSpec is an ST_XAlign value read separately from tblpX. Both may be present, and this
    // class does not choose between them.
    return ST_XAlign.constant(str).toWriteValue();
  }

  /**
   * Gets attribute value. tblpY
   * 
   * <pre>
   * ST_SignedTwipsMeasure
   * 
   * A value in terms of twentieths of a point.
   * </pre>
   */
  public static int getTblpY(Attributes attrs) throws SAXException {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tblpY");
    return ST_SignedTwipsMeasure.toWriteValue(str);
  }

  /**
   * Gets attribute value. tblpYSpec
   * 
   * <pre>
   * ST_YAlign
   * </pre>
   */
  public static int getTblpYSpec(Attributes attrs) throws SAXException {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tblpYSpec");
    // Same pairing as for X: tblpYSpec and tblpY are read separately.
    return ST_YAlign.constant(str).toWriteValue();
  }

  /**
   * Gets attribute value. topFromText
   * 
   * <pre>
   * ST_TwipsMeasure
   * 
   * A value in terms of twentieths of a point.
   * </pre>
   */
  public static int getTopFromText(Attributes attrs) throws SAXException {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "topFromText");
    return ST_TwipsMeasure.toWriteValue(str);
  }

  /**
   * Gets attribute value. vertAnchor
   * 
   * <pre>
   * ST_VAnchor
   * </pre>
   */
  public static int getVertAnchor(Attributes attrs) throws SAXException {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vertAnchor");
    // vertAnchor likewise stays separate from tblpY and tblpYSpec.
    return ST_VAnchor.constant(str).toWriteValue();
  }

  /**
   * The presence tests below use only a null check, so an attribute with an empty value still
   * counts as defined.
   */
  public static boolean isBottomFromTextDefined(Attributes attrs) {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "bottomFromText");
    return (str != null) ? true : false;
  }

  public static boolean isHorzAnchorDefined(Attributes attrs) {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "horzAnchor");
    return (str != null) ? true : false;
  }

  public static boolean isLeftFromTextDefined(Attributes attrs) {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "leftFromText");
    return (str != null) ? true : false;
  }

  public static boolean isRightFromTextDefined(Attributes attrs) {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rightFromText");
    return (str != null) ? true : false;
  }

  public static boolean isTblpXDefined(Attributes attrs) {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tblpX");
    return (str != null) ? true : false;
  }

  public static boolean isTblpXSpecDefined(Attributes attrs) {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tblpXSpec");
    return (str != null) ? true : false;
  }

  public static boolean isTblpYDefined(Attributes attrs) {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tblpY");
    return (str != null) ? true : false;
  }

  public static boolean isTblpYSpecDefined(Attributes attrs) {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tblpYSpec");
    return (str != null) ? true : false;
  }

  public static boolean isTopFromTextDefined(Attributes attrs) {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "topFromText");
    return (str != null) ? true : false;
  }

  public static boolean isVertAnchorDefined(Attributes attrs) {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vertAnchor");
    return (str != null) ? true : false;
  }
}
