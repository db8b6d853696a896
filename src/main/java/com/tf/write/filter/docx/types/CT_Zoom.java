/*
 * Reads the percent and val attributes of a zoom element: percent as a decimal number through
 * ST_DecimalNumber, and val as an ST_Zoom code. Neither getter checks for null itself, so the two
 * isDefined methods let a caller see which attribute is present before calling the matching
 * getter.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Zoom {

    public static int getPercent(Attributes attrs) throws SAXException {
        String percent = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "percent");
        return ST_DecimalNumber.toWriteValue(percent);
    }

    public static int getVal(Attributes attrs) throws SAXException {
        String val = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        return ST_Zoom.constant(val).toWriteValue();
    }

    public static boolean isPercentDefined(Attributes attrs) {
        String percent = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "percent");
        return percent != null;
    }

    public static boolean isValDefined(Attributes attrs) {
        String val = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        return val != null;
    }

}
