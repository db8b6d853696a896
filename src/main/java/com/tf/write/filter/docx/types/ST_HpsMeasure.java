/*
 * Delegates to ST_UnsignedDecimalNumber.toWriteValue, so its parsing and errors apply unchanged.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.SAXException;

public class ST_HpsMeasure {

    public static int toWriteValue(String value) throws SAXException {
        return ST_UnsignedDecimalNumber.toWriteValue(value);
    }
}
