/*
 * Static accessors turn a border element's attributes into writer values. color goes through
 * ST_HexColor into an XColor, frame and shadow go through ST_OnOff into booleans, space goes
 * through ST_PointMeasure, sz goes through ST_EighthPointMeasure, and val goes through the
 * ST_Border enumeration into an int code. findColor gives the same color as getColor. Presence
 * checks exist for frame, shadow, space and sz but not for color or val. No getter checks presence
 * itself, so a caller reading an optional attribute calls the matching isXDefined first.
 */
package com.tf.write.filter.docx.types;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTOfficeStyleSheet;
import com.tf.write.filter.xmlmodel.XColor;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Border {
    public static XColor findColor(Attributes attrs, DrawingMLCTOfficeStyleSheet officeStyleSheet,
            CT_ColorSchemeMapping colorSchemeMapping) throws SAXException {
        return getColor(attrs);
    }
    
    public static XColor getColor(Attributes attrs) throws SAXException {
        String s = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "color");
        return ST_HexColor.toWriteValue(s);
    }

    public static boolean getFrame(Attributes attrs) throws SAXException {
        String s = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "frame");
        return ST_OnOff.constant(s).toWriteValue();
    }

    public static boolean getShadow(Attributes attrs) throws SAXException {
        String s = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "shadow");
        return ST_OnOff.constant(s).toWriteValue();
    }

    public static int getSpace(Attributes attrs) throws SAXException {
        String s = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "space");
        // space and sz below are converted by two different measure types, so their raw strings
        // are not read on the same scale.
        return ST_PointMeasure.toWriteValue(s);
    }

    public static int getSz(Attributes attrs) throws SAXException {
        String s = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "sz");
        return ST_EighthPointMeasure.toWriteValue(s);
    }

    public static int getVal(Attributes attrs) throws SAXException {
        String s = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        // val is not parsed as a number: the string is looked up as an ST_Border constant, and
        // that constant's toWriteValue code is returned.
        return ST_Border.constant(s).toWriteValue();
    }

    public static boolean isFrameDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "frame") != null;
    }

    public static boolean isShadowDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "shadow") != null;
    }

    public static boolean isSpaceDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "space") != null;
    }

    public static boolean isSzDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "sz") != null;
    }
}
