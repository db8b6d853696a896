/*
 * Reads the anchorx, anchory, side and type attributes of a wrap element, converting each through
 * its own simple-type enum into a drawing value. Unlike the other readers here, these look up
 * attributes by qualified name with no namespace URI, and they call toDrawingValue instead of
 * toWriteValue.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.ComplexType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Wrap extends ComplexType {
    public static int getAnchorx(Attributes attrs) throws SAXException {
        String anchorx = attrs.getValue("anchorx");
        return ST_HorizontalAnchor.constant(anchorx).toDrawingValue();
    }

    public static int getAnchory(Attributes attrs) throws SAXException {
        String anchory = attrs.getValue("anchory");
        return ST_VerticalAnchor.constant(anchory).toDrawingValue();
    }

    public static int getSide(Attributes attrs) throws SAXException {
        String side = attrs.getValue("side");
        return ST_WrapSide.constant(side).toDrawingValue();
    }

    public static int getType(Attributes attrs) throws SAXException {
        String type = attrs.getValue("type");
        return ST_WrapType.constant(type).toDrawingValue();
    }

}
