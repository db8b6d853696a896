/*
 * Reads the optional val attribute of a section-type element and converts it to an int through an
 * ST_SectionMark constant.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
  <complexType name="CT_SectType">
    <attribute name="val" type="w:ST_SectionMark" use="optional" default="nextPage"/>
  </complexType>
 */

/**
 * This class corresponds to CT_SectType
 * 
 */
public class CT_SectType {

    public static int getVal(Attributes attrs) throws SAXException {
        // There is no presence check, so an absent val reaches constant as null. Callers use
        // isValDefined to tell whether the attribute was written at all.
        return ST_SectionMark.constant(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val")).toWriteValue();
    }

    public static boolean isValDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val") != null;
    }
}
