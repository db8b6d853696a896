/*
 * Reads the val attribute of a CT_Cnf element and hands the raw string to ST_Cnf, which gives the
 * String result.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Cnf {
    public static String getVal(Attributes attrs) throws SAXException {
        return ST_Cnf.toWriteValue(
            attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val"));
    }
}
