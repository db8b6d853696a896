/*
 * Imports a text run. start creates an empty run object, and child elements supply its content.
 * The first rPr child is parsed by a character-properties handler and the first t child by a
 * string handler. notifyElementEnd stores their objects as the run's properties and text. Repeated
 * rPr or t children, and any other child, get no handler.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRegularTextRun;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextCharacterProperties;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLStringTagHandler;

import org.xml.sax.Attributes;

/**
 * CT_RegularTextRun.
 * 
 */
public class DrawingMLCTRegularTextRunTagHandler extends
        DrawingMLTagHandler<IDrawingMLImportCTRegularTextRun> {
    /**
     * Each flag is set when its handler is created, so only the first rPr and the first t are
     * read.
     */
    private boolean isReadRPr = false;
    private boolean isReadT = false;

    public DrawingMLCTRegularTextRunTagHandler(
            IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    public DrawingMLTagHandler getNewHandler(String name) {
        DrawingMLTagHandler tagHandler;

        if ((name.compareTo("rPr") == 0) && !isReadRPr) {
            tagHandler = new DrawingMLCTTextCharacterPropertiesTagHandler(
                    getFactory());

            // Setting the parent is what lets the child's end be reported to notifyElementEnd.
            tagHandler.setParent(this);
            isReadRPr = true;
        } else if ((name.compareTo("t") == 0) && !isReadT) {
            tagHandler = new DrawingMLStringTagHandler(getFactory());

            tagHandler.setParent(this);
            isReadT = true;
        } else {
            tagHandler = null;
        }

        return tagHandler;
    }

    public void notifyElementEnd(String name, DrawingMLTagHandler sTagHandler) {
        // Two independent checks, since a single end event carries just one name.
        if (name.compareTo("rPr") == 0) {
            object
                    .setRPr((IDrawingMLImportCTTextCharacterProperties) sTagHandler.getObject());
        }

        if (name.compareTo("t") == 0) {
            // The cast to String holds as long as t is handled by DrawingMLStringTagHandler.
            object.setT((String) sTagHandler.getObject());
        }
    }

    public void start(String name, Attributes attributes) {
        super.start(name, attributes);

        // The run reads no attributes; all its content arrives through children.
        object = getFactory().createCTRegularTextRun();
    }
}
