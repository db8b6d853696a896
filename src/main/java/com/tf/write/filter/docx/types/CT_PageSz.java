/*
 * Reads the page-size attributes w, h, orient and code and converts each one to an int. The width
 * and height are twips measures, orient is an enumeration resolved through an ST_PageOrientation
 * constant, and code is a plain decimal. No getter checks for presence, so callers guard each one
 * with its isXxxDefined test.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
  <complexType name="CT_PageSz">
    <attribute name="w" type="w:ST_TwipsMeasure" use="required"/>
    <attribute name="h" type="w:ST_TwipsMeasure" use="required"/>
    <attribute name="orient" type="w:ST_PageOrientation" use="optional"/>
    <attribute name="code" type="w:ST_DecimalNumber" use="optional"/>
  </complexType>
 */

/**
 * This class corresponds to CT_PageSz
 * 
 */
public class CT_PageSz {

    public static int getCode(Attributes attrs) throws SAXException {
        // code is optional in the schema, so this getter is only meaningful after isCodeDefined
        // has returned true.
        return ST_DecimalNumber.toWriteValue(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "code"));
    }

    public static int getH(Attributes attrs) throws SAXException {
        // The height uses the same unsigned twips converter as the width in getW.
        return ST_TwipsMeasure.toWriteValue(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "h"));
    }

    public static int getOrient(Attributes attrs) throws SAXException {
        // The string is mapped to an ST_PageOrientation constant, which then gives the int.
        return ST_PageOrientation.constant(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "orient")).toWriteValue();
    }

    public static int getW(Attributes attrs) throws SAXException {
        // The schema requires w, but this getter does not throw when it is missing. The null is
        // handed to the converter as it is.
        return ST_TwipsMeasure.toWriteValue(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w"));
    }

    public static boolean isCodeDefined(Attributes attrs) {
        // getValue returns null only for an absent attribute, so an attribute with an empty value
        // counts as defined.
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "code") != null;
    }

    public static boolean isHDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "h") != null;
    }

    public static boolean isOrientDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "orient") != null;
    }

    public static boolean isWDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") != null;
    }
}
