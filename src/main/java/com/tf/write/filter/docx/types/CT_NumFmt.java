/*
 * Reads the required val attribute of a number-format element and converts it to an int through an
 * ST_NumberFormat constant. Only val is read.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
  <complexType name="CT_NumFmt">
    <attribute name="val" type="w:ST_NumberFormat" use="required"/>
    <attribute name="format" type="s:ST_String" use="optional"/>
  </complexType>
 */
/**
 * This class corresponds to CT_NumFmt
 * 
 */
public class CT_NumFmt {
    
    public static int getVal(Attributes attrs) throws SAXException {
        // A missing val stops parsing with a SAXException, so a caller that needs to tolerate its
        // absence must test isValDefined first.
        if (isValDefined(attrs) == false) {
            throw new SAXException("CT_NumFmt requires val.");
        }
        return ST_NumberFormat.constant(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val")).toWriteValue();
    }
    
    public static boolean isValDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val") != null;
    }

}
