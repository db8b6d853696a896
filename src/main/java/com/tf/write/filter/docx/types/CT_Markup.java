package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
  <complexType name="CT_Markup">
    <attribute name="id" type="w:ST_DecimalNumber" use="required"/>
    <attribute name="author" type="s:ST_String" use="optional" default=""/>
    <attribute name="date" type="s:ST_DateTime" use="optional"/>
  </complexType>
 */

/**
 * This class corresponds to CT_Markup
 * 
 */
public class CT_Markup {

    /**
     * id is required, so a missing id throws before conversion. CT_MarkupRange inherits this
     * reader unchanged.
     */
    public static int getId(Attributes attrs) throws SAXException {
        if (isIdDefined(attrs) == false) {
            throw new SAXException("CT_Markup requires id.");
        }
        return ST_DecimalNumber.toWriteValue(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id"));
    }

    public static boolean isIdDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id") != null;
    }
}
