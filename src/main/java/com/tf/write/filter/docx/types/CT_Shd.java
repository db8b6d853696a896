/*
 * Reads the three attributes of a shading element. color and fill become XColor values through the
 * hex-color converter, and val becomes an int through an ST_Shd constant. The findColor and
 * findFill entry points accept a theme and a color-scheme mapping but return the same results as
 * getColor and getFill.
 */
package com.tf.write.filter.docx.types;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTOfficeStyleSheet;
import com.tf.write.filter.xmlmodel.XColor;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
  <complexType name="CT_Shd">
    <attribute name="val" type="w:ST_Shd" use="required"/>
    <attribute name="color" type="w:ST_HexColor" use="optional"/>
    <attribute name="fill" type="w:ST_HexColor" use="optional"/>
  </complexType>
 */

/**
 * This class corresponds to CT_Shd
 * 
 */
public class CT_Shd {

    public static XColor findColor(Attributes attrs, DrawingMLCTOfficeStyleSheet theme, CT_ColorSchemeMapping colorMapping) throws SAXException {
        // The result depends only on the color attribute. Neither theme nor colorMapping is read.
        return getColor(attrs);
    }

    public static XColor findFill(Attributes attrs, DrawingMLCTOfficeStyleSheet theme, CT_ColorSchemeMapping colorMapping) throws SAXException {
        return getFill(attrs);
    }

    public static XColor getColor(Attributes attrs) throws SAXException {
        // Reads color in the WordprocessingML namespace and hands the string, or null if it is
        // absent, straight to ST_HexColor.
        return ST_HexColor.toWriteValue(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "color"));
    }

    public static XColor getFill(Attributes attrs) throws SAXException {
        // Uses the same conversion as getColor, applied to the fill attribute instead.
        return ST_HexColor.toWriteValue(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fill"));
    }

    public static int getVal(Attributes attrs) throws SAXException {
        // The string is mapped to an ST_Shd constant, which then gives the int. This method does
        // not check for presence first.
        return ST_Shd.constant(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val")).toWriteValue();
    }
}
