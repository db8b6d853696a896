/*
 * Parses a signed whole-number half-point measure and wraps a null or unparsable value in
 * SAXException.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.SAXException;

public class ST_SignedHpsMeasure {
    public static int toWriteValue(String value) throws SAXException {
        if (value == null) {
            throw new SAXException("invalid ST_SignedHpsMeasure : " + value);
        }
        try {
            // parseInt accepts a leading sign, so -24 gives -24, while 1.5 or 12pt fail and are
            // rethrown as SAXException.
            return Integer.parseInt(value);
        }
        catch (NumberFormatException e) {
            throw new SAXException("invalid ST_SignedHpsMeasure : " + value);
        }
    }
}
