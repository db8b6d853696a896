/*
 * Reads the optional first and other attributes of a paper-source element as decimal ints. The two
 * attributes are independent, and each has its own presence test that should be called before its
 * getter.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
  <complexType name="CT_PaperSource">
    <attribute name="first" type="w:ST_DecimalNumber" use="optional"/>
    <attribute name="other" type="w:ST_DecimalNumber" use="optional"/>
  </complexType>
 */

/**
 * This class corresponds to CT_PaperSource
 * 
 */
public class CT_PaperSource {

    public static int getFirst(Attributes attrs) throws SAXException {
        // Converts the attribute without checking for presence. If first is absent, null is passed
        // to ST_DecimalNumber.
        return ST_DecimalNumber.toWriteValue(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "first"));
    }

    public static int getOther(Attributes attrs) throws SAXException {
        return ST_DecimalNumber.toWriteValue(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "other"));
    }

    public static boolean isFirstDefined(Attributes attrs) {
        // This test and getFirst use the same namespace URI and local name, so they always refer
        // to the same attribute.
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "first") != null;
    }

    public static boolean isOtherDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "other") != null;
    }
}
