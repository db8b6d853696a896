/*
 * Reads a fitText element's id as a decimal number and its val as a twips measure. Only id has a
 * presence check.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_FitText {
    public static int getId(Attributes attrs) throws SAXException {
        String s = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
        return ST_DecimalNumber.toWriteValue(s);
    }

    /**
     * val is converted with no presence check, so its string, which may be null, goes straight to
     * ST_TwipsMeasure.
     */
    public static int getVal(Attributes attrs) throws SAXException {
        String s = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        return ST_TwipsMeasure.toWriteValue(s);
    }

    public static boolean isIdDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id") != null;
    }
}
