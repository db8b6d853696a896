/*
 * Reads the required val attribute of a ruby-alignment element and converts it to an int through
 * an ST_RubyAlign constant.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
  <complexType name="CT_RubyAlign">
    <attribute name="val" type="w:ST_RubyAlign" use="required"/>
  </complexType>
 */

/**
 * This class corresponds to CT_RubyAlign
 * 
 */
public class CT_RubyAlign {

    public static int getVal(Attributes attrs) throws SAXException {
        // A missing val throws before constant is called, so the converter only ever receives a
        // non-null string.
        if (isValDefined(attrs) == false) {
            throw new SAXException("CT_RubyAlign requires val attribute.");
        }
        return ST_RubyAlign.constant(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val")).toWriteValue();
    }

    public static boolean isValDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val") != null;
    }
}
