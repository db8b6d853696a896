/*
 * Builds a text line break object without reading any attributes; its only handled child is one
 * rPr, whose character properties notifyElementEnd stores on the break.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextCharacterProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextLineBreak;

import org.xml.sax.Attributes;

public class DrawingMLCTTextLineBreakTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTTextLineBreak>{

    public DrawingMLCTTextLineBreakTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    /**
     * Set after the first rPr, so a second rPr child gets a null handler.
     */
    private boolean isReadRPr = false;

    @SuppressWarnings("unchecked")
    @Override
    public DrawingMLTagHandler getNewHandler(String tagName) {

        DrawingMLTagHandler handler = null;

        if (tagName.compareTo("rPr")==0 && !isReadRPr) {
            handler = new DrawingMLCTTextCharacterPropertiesTagHandler(this.getFactory());
            ((DrawingMLCTTextCharacterPropertiesTagHandler)handler).setParent(this);
            isReadRPr = true;
        }

        return handler;
    }

    @Override
    public void notifyElementEnd(String tagName, DrawingMLTagHandler childhandler) {
        if (tagName.compareTo("rPr")==0) {
            this.object.setRPr((IDrawingMLImportCTTextCharacterProperties)childhandler.getObject());
        }
    }

    @Override
    public void start(String localName, Attributes attrs) {
        super.start(localName, attrs);
        // The object must exist before rPr ends, because notifyElementEnd writes into it, so start
        // has to run first.
        this.object = this.getFactory().createCTTextLineBreak();
    }
}
