package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
  <complexType name="CT_ShortHexNumber">
    <attribute name="val" type="w:ST_ShortHexNumber" use="required"/>
  </complexType>
 */

/**
 * This class corresponds to CT_ShortHexNumber
 * 
 */
public class CT_ShortHexNumber {

    /**
     * val is read as a short hex number and returned as an int.
     */
    public static int getVal(Attributes attrs) throws SAXException {
        return ST_ShortHexNumber.toWriteValue(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val"));
    }
}
