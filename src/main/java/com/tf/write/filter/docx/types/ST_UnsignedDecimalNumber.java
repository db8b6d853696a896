/*
 * Checks an unsigned decimal attribute. The text must parse as an int of zero or more, which is
 * returned as is; otherwise a SAXException names the bad value.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.SAXException;

public class ST_UnsignedDecimalNumber {

    public static int toWriteValue(String value) throws SAXException {
        if (value != null) {
            try {
                int i = Integer.parseInt(value);

                // Example: "0" returns 0, while "-5" or "1.5" throws.
                if (i >= 0) {
                    return i;
                }
            } catch (NumberFormatException _nfe) {
            }
        }

        throw new SAXException("invalid ST_UnsignedDecimalNumber : " + value);
    }
}
