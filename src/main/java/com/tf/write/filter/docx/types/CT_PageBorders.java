package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
  <complexType name="CT_PageBorders">
    <sequence>
      <element name="top" type="w:CT_Border" minOccurs="0" maxOccurs="1"/>
      <element name="left" type="w:CT_Border" minOccurs="0" maxOccurs="1"/>
      <element name="bottom" type="w:CT_Border" minOccurs="0" maxOccurs="1"/>
      <element name="right" type="w:CT_Border" minOccurs="0" maxOccurs="1"/>
    </sequence>
    <attribute name="zOrder" type="w:ST_PageBorderZOrder" use="optional"/>
    <attribute name="display" type="w:ST_PageBorderDisplay" use="optional"/>
    <attribute name="offsetFrom" type="w:ST_PageBorderOffset" use="optional"/>
  </complexType>
 */

/**
 * This class corresponds to CT_PageBorders
 * 
 */
public class CT_PageBorders {

    /**
     * All three attributes are optional in the schema, and these getters do not test for presence.
     * Call the matching isXDefined method before each getter.
     */
    public static int getDisplay(Attributes attrs) throws SAXException {
        return ST_PageBorderDisplay.constant(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "display")).toWriteValue();
    }

    /**
     * offsetFrom is mapped through ST_PageBorderOffset to an int code.
     */
    public static int getOffsetFrom(Attributes attrs) throws SAXException {
        return ST_PageBorderOffset.constant(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "offsetFrom")).toWriteValue();
    }

    /**
     * zOrder is mapped through ST_PageBorderZOrder to an int code.
     */
    public static int getZOrder(Attributes attrs) throws SAXException {
        return ST_PageBorderZOrder.constant(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "zOrder")).toWriteValue();
    }

    public static boolean isDisplayDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "display") != null;
    }

    public static boolean isOffsetFromDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "offsetFrom") != null;
    }

    public static boolean isZOrderDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "zOrder") != null;
    }
}
