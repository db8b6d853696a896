package com.tf.write.filter.docx.types;

import org.xml.sax.SAXException;

/**
 * CT_LongHexNumber's value type.
 */
public class ST_LongHexNumber {
    /**
     * Converts CT_LongHexNumber's value type to write's java value
     * 
     * @param value CT_LongHexNumber's value type data to be converted to write's java type
     * @return the converted value
     */
    public static long toWriteValue(String value) throws SAXException {
        // Exactly eight hex digits are required, so the result lies between 0 and 4294967295. For
        // example, 0000FFFF gives 65535.
        if(value == null || !value.matches("[0-9a-fA-F]{8}")){
            throw new SAXException("invalid ST_LongHexNumber : " + value);
        }

        try{
            return Long.parseLong(value, 16);
        } catch(NumberFormatException e){
            throw new SAXException("invalid ST_LongHexNumber : " + value);
        }
    }
}
