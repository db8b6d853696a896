/*
 * Static accessors read a bookmark element's colFirst, colLast, id and name attributes from the
 * WordprocessingML main namespace. The numeric attributes are converted to int through
 * ST_DecimalNumber, and name is returned as raw text. Each getter has a matching isXDefined check
 * that tests only whether the attribute is present. The getters do no presence check of their own,
 * so a caller tests first when an attribute may be absent.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Bookmark {
    public static int getColFirst(Attributes attrs) throws SAXException {
        String s = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "colFirst");
        return ST_DecimalNumber.toWriteValue(s);
    }

    public static int getColLast(Attributes attrs) throws SAXException {
        String s = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "colLast");
        return ST_DecimalNumber.toWriteValue(s);
    }

    public static int getId(Attributes attrs) throws SAXException {
        String s = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
        return ST_DecimalNumber.toWriteValue(s);
    }

    /**
     * Uses the SAX lookup directly, so a missing name yields null rather than an exception.
     */
    public static String getName(Attributes attrs) throws SAXException {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name");
    }

    public static boolean isColFirstDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "colFirst") != null;
    }

    public static boolean isColLastDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "colLast") != null;
    }

    public static boolean isIdDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id") != null;
    }

    public static boolean isNameDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name") != null;
    }
}
