/*
 * Reads the required val attribute of a multi-level-type element and converts it to a String
 * through an ST_MultiLevelType constant.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
  <complexType name="CT_MultiLevelType">
    <attribute name="val" type="w:ST_MultiLevelType" use="required"/>
  </complexType>
 */

/**
 * This class corresponds to CT_MultiLevelType
 * 
 */
public class CT_MultiLevelType {

    public static String getVal(Attributes attrs) throws SAXException {
        // The schema requires val, so a missing val is reported as a SAXException before any
        // conversion, and null never reaches constant.
        if (isValDefined(attrs) == false) {
            throw new SAXException("CT_MultiLevelType requires val.");
        }
        return ST_MultiLevelType.constant(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val")).toWriteValue();
    }

    public static boolean isValDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val") != null;
    }
}
