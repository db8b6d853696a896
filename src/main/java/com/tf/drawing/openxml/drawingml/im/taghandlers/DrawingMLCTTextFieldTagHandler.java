/*
 * Builds a text field object from a field element. start creates it and reads the id and type
 * attributes, and getNewHandler hands out at most one handler each for the rPr, pPr and t
 * children. notifyElementEnd then copies each finished child's object into the field, so start
 * must come before any child ends.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextCharacterProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextField;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextParagraphProperties;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLStringTagHandler;

import org.xml.sax.Attributes;

public class DrawingMLCTTextFieldTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTTextField>{

    public DrawingMLCTTextFieldTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    /**
     * Each flag is set on first use, so a repeated rPr, pPr or t child gets a null handler.
     */
    private boolean isReadRPr = false;
    private boolean isReadPPr = false;
    private boolean isReadT = false;

    @SuppressWarnings("unchecked")
    @Override
    public DrawingMLTagHandler getNewHandler(String tagName) {

        DrawingMLTagHandler handler = null;

        if (tagName.compareTo("rPr")==0 && !isReadRPr) {
            handler = new DrawingMLCTTextCharacterPropertiesTagHandler(this.getFactory());
            ((DrawingMLCTTextCharacterPropertiesTagHandler)handler).setParent(this);
            isReadRPr = true;
        } else if (tagName.compareTo("pPr")==0 && !isReadPPr) {
            handler = new DrawingMLCTTextParagraphPropertiesTagHandler(this.getFactory());
            ((DrawingMLCTTextParagraphPropertiesTagHandler)handler).setParent(this);
            isReadPPr = true;
        } else if (tagName.compareTo("t")==0 && !isReadT) {
            // The text content comes from a generic string handler, which is why notifyElementEnd
            // casts its result to String.
            handler = new DrawingMLStringTagHandler(this.getFactory());
            ((DrawingMLStringTagHandler)handler).setParent(this);
            isReadT = true;
        }

        return handler;
    }

    @Override
    public void notifyElementEnd(String tagName, DrawingMLTagHandler childhandler) {
        if (tagName.compareTo("rPr")==0) {
            this.object.setRPr((IDrawingMLImportCTTextCharacterProperties)childhandler.getObject());
        }
        if (tagName.compareTo("pPr")==0) {
            this.object.setPPr((IDrawingMLImportCTTextParagraphProperties)childhandler.getObject());
        }
        if (tagName.compareTo("t")==0) {
            this.object.setT((String)childhandler.getObject());
        }
    }

    @Override
    public void start(String localName, Attributes attrs) {
        super.start(localName, attrs);
        this.object = this.getFactory().createCTTextField();

        // id goes through the GUID parser, while type is kept as the raw attribute string; absent
        // attributes stay unset.
        if (attrs.getValue("id") != null)
            this.object.setId(DrawingMLSTGuidTagHandler.createObjectFromString(attrs.getValue("id")));
        if (attrs.getValue("type") != null)
            this.object.setType(attrs.getValue("type"));
    }
}
