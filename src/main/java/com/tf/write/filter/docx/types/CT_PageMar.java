/*
 * Reads the seven page-margin attributes of a section and converts each to an int. top and bottom
 * go through the signed twips converter. right, left, header, footer and gutter go through the
 * unsigned one, matching the schema types in the comment above. Each getter is an independent
 * lookup by WordprocessingML namespace URI and local name with no presence check, so a caller
 * should pair it with the matching isXxxDefined test.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
  <complexType name="CT_PageMar">
    <attribute name="top" type="w:ST_SignedTwipsMeasure" use="required"/>
    <attribute name="right" type="w:ST_TwipsMeasure" use="required"/>
    <attribute name="bottom" type="w:ST_SignedTwipsMeasure" use="required"/>
    <attribute name="left" type="w:ST_TwipsMeasure" use="required"/>
    <attribute name="header" type="w:ST_TwipsMeasure" use="required"/>
    <attribute name="footer" type="w:ST_TwipsMeasure" use="required"/>
    <attribute name="gutter" type="w:ST_TwipsMeasure" use="required"/>
  </complexType>
 */

/**
 * This class corresponds to CT_PageMar
 * 
 */
public class CT_PageMar {

    public static int getBottom(Attributes attrs) throws SAXException {
        // Like top, bottom uses the signed converter, so a string such as "-720" reaches a
        // converter that is typed for negative measures. How that value is scaled is decided
        // inside ST_SignedTwipsMeasure.
        return ST_SignedTwipsMeasure.toWriteValue(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "bottom"));
    }

    public static int getFooter(Attributes attrs) throws SAXException {
        // The header and footer distances use the unsigned converter, as their schema type is
        // ST_TwipsMeasure.
        return ST_TwipsMeasure.toWriteValue(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "footer"));
    }

    public static int getGutter(Attributes attrs) throws SAXException {
        // gutter also uses the unsigned converter and is read separately from left, so any
        // combining of the two happens in the caller.
        return ST_TwipsMeasure.toWriteValue(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "gutter"));
    }

    public static int getHeader(Attributes attrs) throws SAXException {
        return ST_TwipsMeasure.toWriteValue(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "header"));
    }

    public static int getLeft(Attributes attrs) throws SAXException {
        // left and right use the unsigned converter, unlike top and bottom. Changing the converter
        // here would change which parsing rules apply to these two edges.
        return ST_TwipsMeasure.toWriteValue(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "left"));
    }

    public static int getRight(Attributes attrs) throws SAXException {
        return ST_TwipsMeasure.toWriteValue(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "right"));
    }

    public static int getTop(Attributes attrs) throws SAXException {
        return ST_SignedTwipsMeasure.toWriteValue(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "top"));
    }

    public static boolean isBottomDefined(Attributes attrs) {
        // getValue returns null only for an absent attribute, so an attribute with an empty value
        // still counts as defined.
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "bottom") != null;
    }

    public static boolean isFooterDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "footer") != null;
    }

    public static boolean isGutterDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "gutter") != null;
    }

    public static boolean isHeaderDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "header") != null;
    }

    public static boolean isLeftDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "left") != null;
    }

    public static boolean isRightDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "right") != null;
    }

    public static boolean isTopDefined(Attributes attrs) {
        // Each presence test looks up the same namespace URI as its getter, so a test and its
        // getter always refer to the same attribute.
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "top") != null;
    }
}
