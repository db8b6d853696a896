package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
  <complexType name="CT_Proof">
    <attribute name="spelling" type="w:ST_Proof" use="optional"/>
    <attribute name="grammar" type="w:ST_Proof" use="optional"/>
  </complexType>
 */

/**
 * This class corresponds to CT_Proof
 * 
 */
public class CT_Proof {

    /**
     * Returns a boolean from ST_Proof. No presence check is made, and this class has no isXDefined
     * methods.
     */
    public static boolean getGrammar(Attributes attrs) throws SAXException {
        return ST_Proof.constant(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "grammar")).toWriteValue();
    }

    public static boolean getSpelling(Attributes attrs) throws SAXException {
        return ST_Proof.constant(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "spelling")).toWriteValue();
    }
}
