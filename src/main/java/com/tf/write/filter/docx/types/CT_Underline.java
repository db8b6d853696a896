/*
 * Reads an underline element's attributes from the WordprocessingML main namespace and converts
 * them to the writer's values. The color attribute goes through ST_HexColor and the val attribute
 * through its ST_Underline constant to a style code.
 */
package com.tf.write.filter.docx.types;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTOfficeStyleSheet;
import com.tf.write.filter.xmlmodel.XColor;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Underline {

    /**
     * The result comes straight from getColor, so it is whatever ST_HexColor makes of the color
     * attribute.
     */
    public static XColor findColor(Attributes attrs, DrawingMLCTOfficeStyleSheet baseTheme, CT_ColorSchemeMapping colorMap) throws SAXException {
        return getColor(attrs);
    }

    public static XColor getColor(Attributes attrs) throws SAXException {
        String color = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "color");
        return ST_HexColor.toWriteValue(color);
    }

    public static int getVal(Attributes attrs) throws SAXException {
        String val = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        return ST_Underline.constant(val).toWriteValue();
    }

}
