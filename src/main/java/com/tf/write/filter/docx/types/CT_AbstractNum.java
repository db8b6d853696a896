/*
 * Reads the abstractNumId attribute from the WordprocessingML main namespace and turns it into an
 * int through ST_DecimalNumber.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_AbstractNum {
    public static int getAbstractNumId(Attributes attrs) throws SAXException {
        return ST_DecimalNumber.toWriteValue(
            attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "abstractNumId"));
    }
}
