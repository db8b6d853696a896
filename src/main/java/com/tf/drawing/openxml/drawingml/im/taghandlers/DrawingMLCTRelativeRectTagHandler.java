/*
 * Reads a relative rectangle's four edges, l, t, r and b, at element start. Each edge is parsed as
 * a percentage and set only when present. The element has no children.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRelativeRect;

import org.xml.sax.Attributes;

/**
 * CT_RelativeRect.
 * 
 */
public class DrawingMLCTRelativeRectTagHandler extends
        DrawingMLTagHandler<IDrawingMLImportCTRelativeRect> {
    public DrawingMLCTRelativeRectTagHandler(
            IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    /**
     * Returns null for every child name, so start is the only place the rectangle gets values.
     */
    public DrawingMLTagHandler getNewHandler(String name) {
        return null; // This type does not have sub-elements.
    }

    public void start(String name, Attributes attributes) {
        super.start(name, attributes);

        // Missing edges stay unset; for example, an element with only l and r leaves t and b at
        // the object's initial values.
        object = getFactory().createCTRelativeRect();
        if (attributes.getValue("l") != null) {
            object
                    .setL(DrawingMLSTPercentageTagHandler
                            .createObjectFromString(attributes.getValue("l")));
        }
        // Here t is an attribute of the rectangle, unlike the t child element read by the text run
        // handler.
        if (attributes.getValue("t") != null) {
            object
                    .setT(DrawingMLSTPercentageTagHandler
                            .createObjectFromString(attributes.getValue("t")));
        }
        if (attributes.getValue("r") != null) {
            object
                    .setR(DrawingMLSTPercentageTagHandler
                            .createObjectFromString(attributes.getValue("r")));
        }
        if (attributes.getValue("b") != null) {
            object
                    .setB(DrawingMLSTPercentageTagHandler
                            .createObjectFromString(attributes.getValue("b")));
        }
    }
}
