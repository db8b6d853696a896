/*
 * Reads a fldChar element's required fldCharType, mapped through ST_FldCharType to an int code. It
 * also reads the optional fldLock as a boolean through ST_OnOff.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_FldChar {
    public static int getFldCharType(Attributes attrs) throws SAXException {
        // fldCharType is mandatory, so its absence aborts the parse with a SAXException.
        if (!isFldCharTypeDefined(attrs)) {
            throw new SAXException("CT_FldChar requires fldCharType.");
        }
        String s = attrs.getValue(
            "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fldCharType");
        return ST_FldCharType.constant(s).toWriteValue();
    }

    /**
     * fldLock is optional and is not checked here. Call isFldLockDefined first to tell an absent
     * lock from one that is set explicitly.
     */
    public static boolean getFldLock(Attributes attrs) throws SAXException {
        String s = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fldLock");
        return ST_OnOff.constant(s).toWriteValue();
    }

    public static boolean isFldCharTypeDefined(Attributes attrs) throws SAXException {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fldCharType") != null;
    }

    public static boolean isFldLockDefined(Attributes attrs) throws SAXException {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fldLock") != null;
    }
}
