/*
 * Delegates to ST_UnsignedDecimalNumber.toWriteValue, so that method's parsing rules and
 * exceptions apply.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.SAXException;

public class ST_EighthPointMeasure {

    public static int toWriteValue(String value) throws SAXException {
        return ST_UnsignedDecimalNumber.toWriteValue(value);
    }
}
