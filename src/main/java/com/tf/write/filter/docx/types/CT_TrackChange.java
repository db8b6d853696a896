/*
 * Reads the author, date and original attributes of a tracked-change element in the
 * WordprocessingML main namespace. author and original come back as raw strings, or null when
 * absent, while date is parsed with one shared formatter into an HDate. The is...Defined methods
 * and isOriginal report presence.
 */
package com.tf.write.filter.docx.types;

import com.tf.write.filter.xmlmodel.w.HDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TrackChange extends CT_Markup {
  /**
   * The pattern expects a literal T between the date and the time and a literal trailing Z, so the
   * Z is matched as text and not read as a time zone.
   */
  private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'kk':'mm':'ss'Z'");

  /**
   * Gets attribute value. author
   */
  public static String getAuthor(Attributes attrs) throws SAXException {
    return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author");
  }

  /**
   * Gets attribute value. date
   * 
   * Returns null if the attribute is missing, is the text "null", or cannot be parsed.
   */
  public static HDate getDate(Attributes attrs) throws SAXException {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date");
    if (str == null) {
      return null;
    }

    // The literal text null is treated like a missing date instead of being sent to the parser.
    if (str.equals("null")) {
      return null;
    }

    try {
      final Date date = DATE_FORMAT.parse(str);
      return new HDate(date);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Gets attribute value. original
   */
  public static String getOriginal(Attributes attrs) throws SAXException {
    return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "original");
  }

  public static boolean isAuthorDefined(Attributes attrs) {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author");
    return (str != null) ? true : false;
  }

  public static boolean isDateDefined(Attributes attrs) {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date");
    return (str != null) ? true : false;
  }

  public static boolean isOriginal(Attributes attrs) {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "original");
    return (str != null) ? true : false;
  }
}
