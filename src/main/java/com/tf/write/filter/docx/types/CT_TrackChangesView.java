package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Holds five on/off view flags. None has an is...Defined method, so a caller cannot tell here
 * whether a flag was absent or set.
 */
public class CT_TrackChangesView {
  /**
   * Gets attribute value. comments
   * 
   * <pre>
   * ST_OnOff
   * </pre>
   */
  public static boolean getComments(Attributes attrs) throws SAXException {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "comments");
    // Each getter passes a missing attribute to ST_OnOff.constant as null, and what that yields is
    // decided there.
    return ST_OnOff.constant(str).toWriteValue();
  }

  /**
   * Gets attribute value. formatting
   * 
   * <pre>
   * ST_OnOff
   * </pre>
   */
  public static boolean getFormatting(Attributes attrs) throws SAXException {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "formatting");
    return ST_OnOff.constant(str).toWriteValue();
  }

  /**
   * Gets attribute value. inkAnnotations
   * 
   * <pre>
   * ST_OnOff
   * </pre>
   */
  public static boolean getInkAnnotations(Attributes attrs) throws SAXException {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "inkAnnotations");
    return ST_OnOff.constant(str).toWriteValue();
  }

  /**
   * Gets attribute value. insDel
   * 
   * <pre>
   * ST_OnOff
   * </pre>
   */
  public static boolean getInsDel(Attributes attrs) throws SAXException {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "insDel");
    return ST_OnOff.constant(str).toWriteValue();
  }

  /**
   * Gets attribute value. markup
   * 
   * <pre>
   * ST_OnOff
   * </pre>
   */
  public static boolean getMarkup(Attributes attrs) throws SAXException {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "markup");
    return ST_OnOff.constant(str).toWriteValue();
  }
}
