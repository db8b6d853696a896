/*
 * Parses a signed decimal string into an int with Integer.parseInt, and turns null or unparsable
 * input into SAXException.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.SAXException;

public class ST_DecimalNumber {

    public static int toWriteValue(String value) throws SAXException {
        if(value == null){
            throw new SAXException("invalid ST_DecimalNumber : " + value);
        }

        try{
            // Out-of-range input such as "2147483648" throws NumberFormatException, which is
            // reported as the same SAXException.
            return Integer.parseInt(value);

        } catch(NumberFormatException e){
            throw new SAXException("invalid ST_DecimalNumber : " + value);
        }
    }
}
