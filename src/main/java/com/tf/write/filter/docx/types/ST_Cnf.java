/*
 * Returns an ST_Cnf string unchanged only if it is exactly twelve characters, each 0 or 1, such as
 * "100000000000"; null or anything else throws SAXException.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.SAXException;

public class ST_Cnf {
    public static String toWriteValue(String value) throws SAXException{
        if(value == null || !value.matches("[01]{12}")){
            throw new SAXException("invalid ST_Cnf value : " + value);
        }

        return value;
    }
}
