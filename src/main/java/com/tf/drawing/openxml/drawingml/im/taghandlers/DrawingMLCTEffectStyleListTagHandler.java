/*
 * Collects effect-style items into a list model. start creates the list, and getNewHandler creates
 * a fresh item handler for every effectStyle child, with no limit on their count. notifyElementEnd
 * appends each finished item.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectStyleItem;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectStyleList;

import org.xml.sax.Attributes;

/* DrawingML tag handler for  a:effectStyleLst */
public class DrawingMLCTEffectStyleListTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTEffectStyleList> {

    public DrawingMLCTEffectStyleListTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler(String qName) {
        // Any child name other than effectStyle returns null.
        DrawingMLTagHandler handler = null;

        if (qName.compareTo("effectStyle") == 0) {
            handler = new DrawingMLCTEffectStyleItemTagHandler(getFactory());
            handler.setParent(this);
        }
        
        return handler;
    }
    
    @Override
    public void notifyElementEnd(String qName, DrawingMLTagHandler childHandler) {
        // store CTEffectStyleItem.
        if (qName.compareTo("effectStyle") == 0) {
            // Items are appended in the order their elements end, so the list follows document
            // order. Each repeated effectStyle child adds its own entry.
            this.object.addEffectStyle((IDrawingMLImportCTEffectStyleItem)childHandler.getObject());
        }
    }

    @Override
    public void start(String qName, Attributes attributes) {
        super.start(qName, attributes);
        this.object = this.getFactory().createCTEffectStyleList();
    }	
}
