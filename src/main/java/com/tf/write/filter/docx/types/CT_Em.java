/*
 * Reads the required val attribute for CT_Em and maps it through the ST_Em enumeration to an int
 * writer code.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Em {
    public static int getVal(Attributes attrs) throws SAXException {
        // A missing val is rejected with a SAXException before conversion, so ST_Em.constant never
        // receives null from here.
        if (!isValDefined(attrs)) {
            throw new SAXException("CT_Em requires val attribute.");
        }
        String s = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        return ST_Em.constant(s).toWriteValue();
    }

    public static boolean isValDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val") != null;
    }
}
