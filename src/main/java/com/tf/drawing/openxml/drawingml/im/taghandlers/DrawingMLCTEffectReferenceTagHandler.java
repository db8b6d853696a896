/*
 * Reads an effect-reference element as a leaf: start creates the model through the factory and
 * copies the ref attribute, and getNewHandler returns null for every child name.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectReference;

import org.xml.sax.Attributes;

/* the handler of CTEffectReference. */
public class DrawingMLCTEffectReferenceTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTEffectReference> {

    public DrawingMLCTEffectReferenceTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler(String qName) {
        return null;
    }

    @Override
    public void start(String qName, Attributes attributes) {
        super.start(qName, attributes);
        this.object = this.getFactory().createCTEffectReference();
        
        // SAX getValue returns null for an absent attribute, so a missing ref leaves the model's
        // ref unset. A present value is stored as raw text without parsing.
        if (attributes.getValue("ref") != null) {
            this.object.setRef(attributes.getValue("ref"));
        }	
    }
}
