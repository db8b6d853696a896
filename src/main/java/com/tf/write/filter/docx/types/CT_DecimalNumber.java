/*
 * Reads an element's val attribute and converts it to an int through ST_DecimalNumber, with no
 * presence check.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_DecimalNumber {
    public static int getVal(Attributes attrs) throws SAXException {
        String s = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        return ST_DecimalNumber.toWriteValue(s);
    }
}
