/*
 * Builds a text-body model from one element. start creates the object, getNewHandler supplies
 * handlers for bodyPr, lstStyle and p children, and notifyElementEnd attaches each finished
 * child's object. bodyPr and lstStyle are accepted once each per handler instance, while any
 * number of p paragraphs are accepted.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBody;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBodyProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextListStyle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextParagraph;

import org.xml.sax.Attributes;

public class DrawingMLCTTextBodyTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTTextBody> {
    /**
     * Set when the first bodyPr or lstStyle handler is handed out and never cleared here, so a
     * repeat of either element gets null.
     */
    private boolean isReadBodyPr = false;
    private boolean isReadLstStyle = false;

    public DrawingMLCTTextBodyTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler(String local) {
        DrawingMLTagHandler handler;
        if(local.compareTo("bodyPr") == 0 && isReadBodyPr == false) {
            handler = new DrawingMLCTTextBodyPropertiesTagHandler(getFactory());
            handler.setParent(this);
            isReadBodyPr = true;
        } else if(local.compareTo("lstStyle") == 0 && isReadLstStyle == false) {
            handler = new DrawingMLCTTextListStyleTagHandler(getFactory());
            handler.setParent(this);
            isReadLstStyle = true;
        } else if(local.compareTo("p") == 0) {
            // Paragraphs have no flag, so each p gets its own new handler.
            handler = new DrawingMLCTTextParagraphTagHandler(getFactory());
            handler.setParent(this);
        } else {
            handler = null;
        }

        return handler;
    }

    @Override
    public void notifyElementEnd(String local, DrawingMLTagHandler handler) {
        if(local.compareTo("bodyPr") == 0) {
            object.setBodyPr((IDrawingMLImportCTTextBodyProperties)handler.getObject());
        }

        if(local.compareTo("lstStyle") == 0) {
            object.setLstStyle((IDrawingMLImportCTTextListStyle)handler.getObject());
        }

        if(local.compareTo("p") == 0) {
            // Each ended paragraph is passed to addP, in the order the paragraphs end.
            object.addP((IDrawingMLImportCTTextParagraph)handler.getObject());
        }

    }

    @Override
    public void start(String local, Attributes attrs) {
        super.start(local, attrs);
        // object is created only after super.start, and it must exist before any child ends,
        // because notifyElementEnd writes into it.
        object = getFactory().createCTTextBody();
    }
}
