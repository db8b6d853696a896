package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
  <complexType name="CT_Num">
    <sequence>
      <element name="abstractNumId" type="w:CT_DecimalNumber" minOccurs="1" maxOccurs="1"/>
      <element name="lvlOverride" type="w:CT_NumLvl" minOccurs="0" maxOccurs="unbounded"/>
    </sequence>
    <attribute name="numId" type="w:ST_DecimalNumber" use="required"/>
  </complexType>
 */

/**
 * This class corresponds to CT_Num
 * 
 */
public class CT_Num {

    /**
     * numId is the required attribute of this element. It is checked for presence first, and
     * absence raises a SAXException instead of reaching the converter.
     */
    public static int getNumId(Attributes attrs) throws SAXException {
        if (isNumIdDefined(attrs) == false) {
            throw new SAXException("CT_Num requires val.");
        }
        return ST_DecimalNumber.toWriteValue(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "numId"));
    }

    public static boolean isNumIdDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "numId") != null;
    }
}
