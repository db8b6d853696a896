/*
 * Builds a text font object from the attributes of a font element alone; it takes no children,
 * since getNewHandler always returns null.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextFont;

import org.xml.sax.Attributes;

public class DrawingMLCTTextFontTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTTextFont>{

    public DrawingMLCTTextFontTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }


    @SuppressWarnings("unchecked")
    @Override
    public DrawingMLTagHandler getNewHandler(String tagName) {

        return null;
    }

    @Override
    public void start(String localName, Attributes attrs) {
        super.start(localName, attrs);
        this.object = this.getFactory().createCTTextFont();

        // typeface and panose use the simple-type parsers; absent attributes are left unset.
        if (attrs.getValue("typeface") != null)
            this.object.setTypeface(DrawingMLSTTextTypefaceTagHandler.createObjectFromString(attrs.getValue("typeface")));
        if (attrs.getValue("panose") != null)
            this.object.setPanose(DrawingMLSTPanoseTagHandler.createObjectFromString(attrs.getValue("panose")));
        // Byte.parseByte limits pitchFamily and charset to -128..127: "34" gives 34, but "200"
        // throws NumberFormatException out of start.
        if (attrs.getValue("pitchFamily") != null)
            this.object.setPitchFamily(Byte.parseByte(attrs.getValue("pitchFamily")));
        if (attrs.getValue("charset") != null)
            this.object.setCharset(Byte.parseByte(attrs.getValue("charset")));
    }
}
