/*
 * Converts a point measure by delegating entirely to ST_UnsignedDecimalNumber, so it accepts and
 * rejects the same strings.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.SAXException;

public class ST_PointMeasure {
    public static int toWriteValue(String value) throws SAXException {
        return ST_UnsignedDecimalNumber.toWriteValue(value);
    }
}
