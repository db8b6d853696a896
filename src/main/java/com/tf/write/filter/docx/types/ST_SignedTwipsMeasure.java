/*
 * Parses a signed whole-number twips measure and wraps a null or unparsable value in SAXException.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.SAXException;

public class ST_SignedTwipsMeasure {
    public static int toWriteValue(String value) throws SAXException {
        if (value == null) {
            throw new SAXException("invalid ST_SignedTwipsMeasure : " + value);
        }
        try {
            // parseInt accepts a leading minus, so -1440 gives -1440, while fractional or
            // unit-suffixed text such as 1.5in fails and is rethrown.
            return Integer.parseInt(value);
        }
        catch (NumberFormatException e) {
            throw new SAXException("invalid ST_SignedTwipsMeasure : " + value);
        }
    }
}
