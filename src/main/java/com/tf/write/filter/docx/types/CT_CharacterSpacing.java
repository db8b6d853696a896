/*
 * Reads the required val attribute of a CT_CharacterSpacing element and maps it through
 * ST_CharacterSpacing to an int code.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_CharacterSpacing {
    public static int getVal(Attributes attrs) throws SAXException {
        // A missing val is treated as malformed input and raised as a SAXException before any
        // conversion is tried.
        if (!isValDefined(attrs)) {
            throw new SAXException("CT_CharacterSpacing requires val.");
        }
        String s = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        return ST_CharacterSpacing.constant(s).toWriteValue();
    }

    public static boolean isValDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val") != null;
    }
}
