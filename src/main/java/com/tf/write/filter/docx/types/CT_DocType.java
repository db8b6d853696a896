/*
 * Reads the required val attribute of a CT_DocType element and maps it through ST_DocType to an
 * int code.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_DocType {
    public static int getVal(Attributes attrs) throws SAXException {
        // An absent val fails the parse with a SAXException rather than falling back to a default.
        if (!isValDefined(attrs)) {
            throw new SAXException("CT_DocType requires val.");
        }
        String s = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        return ST_DocType.constant(s).toWriteValue();
    }

    public static boolean isValDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val") != null;
    }
}
