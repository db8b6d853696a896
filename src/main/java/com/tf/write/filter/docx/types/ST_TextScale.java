/*
 * Validates a text scale attribute as a decimal integer from 0 to 600 inclusive and returns it
 * unchanged.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.SAXException;

public class ST_TextScale {

    public static int toWriteValue(String value) throws SAXException {
        if (value != null) {
            try {
                int i = Integer.parseInt(value);

                // Example: "150" returns 150, while "601", "-1", "abc" and null all reach the
                // exception below.
                if (i >= 0 && i <= 600)
                    return i;
            } catch (NumberFormatException _nfe) {

            }
        }

        throw new SAXException("invalid ST_TextScale : " + value);
    }
}
