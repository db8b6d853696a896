/*
 * Reads the four line-numbering attributes countBy, distance, restart and start from a SAX
 * element's attribute list and converts each one to the value the writer uses. Every lookup uses
 * the WordprocessingML main namespace URI plus a local name, so the prefix in the file does not
 * matter. No getter checks whether its attribute is present, so callers pair each getter with its
 * isXxxDefined test.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_LineNumber {

    public static int getCountBy(Attributes attrs) throws SAXException {
        // countBy and start both go through the decimal converter, and distance goes through the
        // twips converter.
        return ST_DecimalNumber.toWriteValue(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "countBy"));
    }

    public static int getDistance(Attributes attrs) throws SAXException {
        return ST_TwipsMeasure.toWriteValue(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "distance"));
    }

    public static int getRestart(Attributes attrs) throws SAXException {
        // Conversion takes two steps: the string is first mapped to an ST_LineNumberRestart
        // constant, and that constant's toWriteValue then gives the int.
        return ST_LineNumberRestart.constant(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "restart")).toWriteValue();
    }

    public static int getStart(Attributes attrs) throws SAXException {
        return ST_DecimalNumber.toWriteValue(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "start"));
    }

    public static boolean isCountByDefined(Attributes attrs) {
        // SAX getValue returns null only for an absent attribute, so an attribute written with an
        // empty value still counts as defined.
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "countBy") != null;
    }

    public static boolean isDistanceDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "distance") != null;
    }

    public static boolean isRestartDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "restart") != null;
    }

    public static boolean isStartDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "start") != null;
    }
}
