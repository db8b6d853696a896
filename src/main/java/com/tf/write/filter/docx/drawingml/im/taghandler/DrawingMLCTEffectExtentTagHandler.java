/*
 * Reads an effect-extent element's four edge attributes, l, t, r and b, into a new
 * DrawingMLImportCTEffectExtent. The element has no children this handler accepts.
 */
package com.tf.write.filter.docx.drawingml.im.taghandler;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLSTCoordinateTagHandler;
import com.tf.write.filter.docx.drawingml.im.model.DrawingMLImportCTEffectExtent;

import org.xml.sax.Attributes;

public class DrawingMLCTEffectExtentTagHandler extends DrawingMLTagHandler<DrawingMLImportCTEffectExtent> {

    public DrawingMLCTEffectExtentTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler(String qname) {
        // Always null, so no nested element is handled below effectExtent.
        return null;
    }

    @Override
    public void start(String qname, Attributes attributes) {
        super.start(qname, attributes);
        
        // Each start makes a fresh object, so values from an earlier element never carry over.
        object = new DrawingMLImportCTEffectExtent();
        String attributeValue = null;
        
        attributeValue = attributes.getValue("l");
        if(attributeValue != null) {
            // Each present edge is parsed by
            // DrawingMLSTCoordinateTagHandler.createObjectFromString; an absent one leaves that
            // edge at the object's default.
            object.setL(DrawingMLSTCoordinateTagHandler.createObjectFromString(attributes.getValue("l")));
        }
        attributeValue = attributes.getValue("t");
        if(attributeValue != null) {
            object.setT(DrawingMLSTCoordinateTagHandler.createObjectFromString(attributes.getValue("t")));
        }
        attributeValue = attributes.getValue("r");
        if(attributeValue != null) {
            object.setR(DrawingMLSTCoordinateTagHandler.createObjectFromString(attributes.getValue("r")));
        }
        attributeValue = attributes.getValue("b");
        if(attributeValue != null) {
            object.setB(DrawingMLSTCoordinateTagHandler.createObjectFromString(attributes.getValue("b")));
        }
    }
}
