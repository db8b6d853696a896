/*
 * Reads a color element's val attribute as a hex color and converts it through ST_HexColor into an
 * XColor. findColor yields the same result as getVal.
 */
package com.tf.write.filter.docx.types;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTOfficeStyleSheet;
import com.tf.write.filter.xmlmodel.XColor;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Color {
    public static XColor findColor(Attributes attrs, DrawingMLCTOfficeStyleSheet officeStyleSheet,
            CT_ColorSchemeMapping colorSchemeMapping) throws SAXException {
        return getVal(attrs);
    }
    
    /**
     * No presence check is made, so the attribute string, which may be null, goes straight to
     * ST_HexColor.
     */
    public static XColor getVal(Attributes attrs) throws SAXException {
        String s = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        return ST_HexColor.toWriteValue(s);
    }
}
