/*
 * Pulls the default, styleId and type attributes of a style element in the WordprocessingML main
 * namespace, converting default through ST_OnOff and type through ST_StyleType; the two
 * is...Defined methods let callers skip absent attributes before reading them.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Style {
  /**
   * Gets attribute value. default
   * 
   * ST_OnOff
   */
  public static boolean getDefault(Attributes attrs) {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "default");
    return ST_OnOff.constant(str).toWriteValue();
  }

  /**
   * Gets attribute value. styleId
   */
  public static String getStyleId(Attributes attrs) {
    // Returned as is, so it is null when the element has no styleId; callers that need a value
    // should test isStyleIdDefined first.
    return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "styleId");
  }

  /**
   * Gets attribute value. type
   * 
   * <pre>
   * ST_StyleType
   * </pre>
   */
  public static int getType(Attributes attrs) throws SAXException {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type");
    return ST_StyleType.constant(str).toWriteValue();
  }

  public static boolean isDefaultDefined(Attributes attrs) {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "default");
    return (str != null) ? true : false;
  }

  public static boolean isStyleIdDefined(Attributes attrs) {
    String str = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "styleId");
    return (str != null) ? true : false;
  }

}
