/*
 * Builds a connection model from attributes alone: id is converted with
 * DrawingMLSTDrawingElementIdTagHandler.createObjectFromString and idx is parsed as an int.
 * getNewHandler returns null, so no child elements are read.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnection;

import org.xml.sax.Attributes;

/**
 * CT_Connection
 * 
 */

public class DrawingMLCTConnectionTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTConnection> {

    /**
     * @param factory
     *            : factory to create object
     */
    public DrawingMLCTConnectionTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler(String localName) {
        // Every child tag gets null, since a connection takes no children here.
        return null;
    }

    @Override
    public void start(String localName, Attributes atts) {
        super.start(localName, atts);
        object = getFactory().createCTConnection();
        if (atts.getValue("id") != null) {
            object.setId(DrawingMLSTDrawingElementIdTagHandler.createObjectFromString(atts.getValue("id")));
        }

        if (atts.getValue("idx") != null) {
            // Integer.parseInt accepts decimal text such as "3" giving 3, but throws
            // NumberFormatException for text like "3.0" or an empty string, and that exception
            // leaves start.
            object.setIdx(Integer.parseInt(atts.getValue("idx")));
        }
    }
}
