/*
 * Collects any number of fills into a fill-style list. start creates the list, and getNewHandler
 * makes a new EG_FillProperties group handler for each child, keeping it only if the group
 * recognises the name. notifyElementEnd appends each finished group object.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillStyleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillProperties;

import org.xml.sax.Attributes;

public class DrawingMLCTFillStyleListTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTFillStyleList> {

    public DrawingMLCTFillStyleListTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler(String qName) {
        DrawingMLTagHandler retHandler = null;
        
        // There is no read flag here, unlike the single-fill handlers, so every recognised fill
        // element gets its own group and its own entry. For example, three fill children give
        // three calls to addEGFillProperties, in document order.
        DrawingMLEGFillPropertiesTagHandler fill_properties_taghandler = new DrawingMLEGFillPropertiesTagHandler(this.getFactory());
        retHandler = fill_properties_taghandler.getHandler(qName);
        // On no match, the temporary group handler is discarded unstarted and null is returned.
        if( retHandler != null ) {
            fill_properties_taghandler.setParent(this);
            fill_properties_taghandler.start("_EG_FillProperties", null);
        }
        return retHandler;
    }

    @Override
    public void notifyElementEnd(String qName, DrawingMLTagHandler childHandler) {
        if( qName.compareTo("_EG_FillProperties") == 0 ) {
            this.object.addEGFillProperties((IDrawingMLImportEGFillProperties)childHandler.getObject());
        }
    }

    @Override
    public void start(String qName, Attributes attributes) {
        super.start(qName, attributes);
        this.object = this.getFactory().createCTFillStyleList();
    }
}
