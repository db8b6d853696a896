/*
 * Reads an element's val attribute and converts it to a long through the long-hex converter,
 * without checking that the attribute is present.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_LongHexNumber {

    public static long getVal(Attributes attrs) throws SAXException {
        return ST_LongHexNumber.toWriteValue(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val"));
    }
}
