/*
 * Validates a twips measure as a non-negative decimal integer and returns it unchanged; anything
 * else raises SAXException.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.SAXException;

public class ST_TwipsMeasure {

    public static int toWriteValue(String value) throws SAXException {
        if (value != null) {
            try {
                int i = Integer.parseInt(value);

                // No upper bound applies beyond int range: "2147483648" fails to parse and throws,
                // and "-1" throws after this check.
                if (i >= 0) {
                    return i;
                }
            } catch (NumberFormatException _nfe) {
            }
        }

        throw new SAXException("invalid ST_TwipsMeasure : " + value);
    }
}
