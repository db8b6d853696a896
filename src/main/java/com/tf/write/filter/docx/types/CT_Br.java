/*
 * Reads a CT_Br element's clear and type attributes and maps each one through its enumeration,
 * ST_BrClear or ST_BrType, to an int writer code. Only clear has a presence check.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Br {
    public static int getClear(Attributes attrs) throws SAXException {
        String s = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "clear");
        return ST_BrClear.constant(s).toWriteValue();
    }

    /**
     * No presence test is offered for type, and the string goes straight to ST_BrType.constant.
     */
    public static int getType(Attributes attrs) throws SAXException {
        String s = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type");
        return ST_BrType.constant(s).toWriteValue();
    }

    public static boolean isClearDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "clear") != null;
    }
}
