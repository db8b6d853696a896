package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
  <complexType name="CT_SignedHpsMeasure">
    <attribute name="val" type="w:ST_SignedHpsMeasure" use="required"/>
  </complexType>
 */

/**
 * This class corresponds to CT_SignedHpsMeasure
 * 
 */
public class CT_SignedHpsMeasure {

    /**
     * Signed half-points, so negative values are valid. For example, 24 is 12 points and -4 is
     * minus 2 points.
     */
    public static int getVal(Attributes attrs) throws SAXException {
        return ST_SignedHpsMeasure.toWriteValue(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val"));
    }
}
