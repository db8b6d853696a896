/*
 * Reads the val attribute of a vertical justification element and converts it through
 * ST_VerticalJc, rejecting the element when val is absent.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_VerticalJc {

    public static int getVal(Attributes attrs) throws SAXException {
        // Checking first means a missing attribute fails with a descriptive SAXException and never
        // reaches ST_VerticalJc.constant as null.
        if (!isValDefined(attrs)) {
            throw new SAXException("CT_VerticalJc requires val attribute.");
        }
        String val = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        return ST_VerticalJc.constant(val).toWriteValue();
    }

    /**
     * Lets a caller test for val without triggering the exception that getVal throws.
     */
    public static boolean isValDefined(Attributes attrs) {
        String val = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        return val != null;
    }

}
