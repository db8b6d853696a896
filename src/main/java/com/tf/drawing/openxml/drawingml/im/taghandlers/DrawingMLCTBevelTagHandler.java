/*
 * Reads the w, h and prst attributes of a bevel element into an IDrawingMLImportCTBevel created by
 * the factory; child elements get no handler.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBevel;

import org.xml.sax.Attributes;

public class DrawingMLCTBevelTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTBevel> {

    public DrawingMLCTBevelTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler(String tagName) {
        // Returning null for every tag means no child element of a bevel is given a handler.
        return null;
    }

    @Override
    public void start(String tagName, Attributes attributes) {
        super.start(tagName, attributes);

        object = getFactory().createCTBevel();

        // An absent attribute is skipped and leaves that property as the factory created it; a
        // present value is parsed by the static converter of the matching simple-type handler.
        if (attributes.getValue("w") != null) {
            object.setW(DrawingMLSTPositiveCoordinateTagHandler.createObjectFromString(attributes.getValue("w")));
        }
        if (attributes.getValue("h") != null) {
            object.setH(DrawingMLSTPositiveCoordinateTagHandler.createObjectFromString(attributes.getValue("h")));
        }
        if (attributes.getValue("prst") != null) {
            object.setPrst(DrawingMLSTBevelPresetTypeTagHandler.createObjectFromString(attributes.getValue("prst")));
        }
    }
}
