/*
 * Reads the four optional page-numbering attributes of a section, fmt, start, chapStyle and
 * chapSep, and converts each one to an int. fmt and chapSep are enumerations, so each goes through
 * a constant lookup followed by toWriteValue. start and chapStyle are plain decimals. The getters
 * do not test for presence, so callers guard each one with its isXxxDefined method.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
  <complexType name="CT_PageNumber">
    <attribute name="fmt" type="w:ST_NumberFormat" use="optional"/>
    <attribute name="start" type="w:ST_DecimalNumber" use="optional"/>
    <attribute name="chapStyle" type="w:ST_DecimalNumber" use="optional"/>
    <attribute name="chapSep" type="w:ST_ChapterSep" use="optional"/>
  </complexType>
 */

/**
 * This class corresponds to CT_PageNumber
 * 
 */
public class CT_PageNumber {

    public static int getChapSep(Attributes attrs) throws SAXException {
        // The string is mapped to an ST_ChapterSep constant, which then gives the int. When the
        // attribute is absent, constant receives null.
        return ST_ChapterSep.constant(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "chapSep")).toWriteValue();
    }

    public static int getChapStyle(Attributes attrs) throws SAXException {
        // chapStyle is converted as a plain decimal number rather than through an enumeration
        // constant.
        return ST_DecimalNumber.toWriteValue(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "chapStyle"));
    }

    public static int getFmt(Attributes attrs) throws SAXException {
        // fmt uses the same ST_NumberFormat conversion as the val attribute of the number-format
        // element, so both yield ints from the same set.
        return ST_NumberFormat.constant(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fmt")).toWriteValue();
    }

    public static int getStart(Attributes attrs) throws SAXException {
        // start goes through the decimal converter, the same one chapStyle uses.
        return ST_DecimalNumber.toWriteValue(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "start"));
    }

    public static boolean isChapSepDefined(Attributes attrs) {
        // Each is...Defined method uses the same namespace URI and local name as its getter, so
        // the two always refer to the same attribute.
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "chapSep") != null;
    }

    public static boolean isChapStyleDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "chapStyle") != null;
    }

    public static boolean isFmtDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fmt") != null;
    }

    public static boolean isStartDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "start") != null;
    }
}
