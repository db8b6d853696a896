/*
 * Turns an ST_HexColor string into an XColor: null and "auto" give XColor.AUTO, six hex digits
 * give a new XColor of that value, and anything else throws SAXException.
 */
package com.tf.write.filter.docx.types;

import com.tf.write.filter.xmlmodel.XColor;

import org.xml.sax.SAXException;

public class ST_HexColor {

	public static XColor toWriteValue(String value) throws SAXException{
        XColor ret = null;

        if(value != null){
            if(value.equals("auto")){
                ret = XColor.AUTO;
            } else {
                if(!value.matches("[0-9a-fA-F]{6}")){
                    throw new SAXException("invalid ST_HexColor value : " + value);
                }
                // "FF0000" parses to 16711680; six digits cap the value at 16777215, so parseInt
                // cannot overflow.
                ret = new XColor(Integer.parseInt(value, 16));
            }
        } else {
            ret = XColor.AUTO;
        }

        return ret;
	}
}
