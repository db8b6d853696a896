package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;

/*
  <complexType name="CT_OnOff">
    <attribute name="val" type="w:ST_OnOff" use="optional"/>
  </complexType>
 */

/**
 * This class corresponds to CT_OnOff
 * 
 */
public class CT_OnOff {

    /**
     * No presence check and no SAXException here. The optional val goes directly to
     * ST_OnOff.constant.
     */
    public static boolean getVal(Attributes attrs) {
        return ST_OnOff.constant(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val")).toWriteValue();
    }
}
