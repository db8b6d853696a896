/*
 * Reads a fixed-percentage leaf element: start creates the model and, when val is present,
 * converts it with the fixed-percentage parser; getNewHandler returns null for every child.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFixedPercentage;

import org.xml.sax.Attributes;

/* IM tag handler of CT_FixedPercentage. */
public class DrawingMLCTFixedPercentageTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTFixedPercentage> {

    public DrawingMLCTFixedPercentageTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler(String qName) {
        return null;
    }

    @Override
    public void start(String qName, Attributes attributes) {
        super.start(qName, attributes);
        this.object = this.getFactory().createCTFixedPercentage();
        // An absent val gives null from getValue, leaving the model's value unset; the conversion
        // runs only on present text.
        if (attributes.getValue("val") != null) {
            this.object.setVal(DrawingMLSTFixedPercentageTagHandler.createObjectFromString(attributes.getValue("val")));
        }
    }
}
