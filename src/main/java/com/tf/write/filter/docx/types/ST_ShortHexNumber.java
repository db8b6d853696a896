/*
 * Parses exactly four hex digits into an int from 0 to 65535; null or any other input raises
 * SAXException.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.SAXException;

public class ST_ShortHexNumber {
    public static int toWriteValue(String value) throws SAXException {
        // matches requires the whole string to be four hex digits in either case, so 00ff gives
        // 255, while FF or 0x00FF is rejected.
        if (value == null || !value.matches("[0-9a-fA-F]{4}")) {
            throw new SAXException("invalid ST_ShortHexNumber : " + value);
        }
        try {
            return Integer.parseInt(value, 16);
        }
        catch (NumberFormatException e) {
            throw new SAXException("invalid ST_ShortHexNumber : " + value);
        }
    }
}
