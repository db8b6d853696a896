/*
 * Routes wordprocessing drawing elements through a stack of DrawingML tag handlers. The first
 * start element, inline or anchor, creates the root handler with a picture object factory shared
 * by all root handlers. Each nested start asks the handler on top for a child via getHandler,
 * starts it and pushes it. characters and notifyElementEnd go to the top handler, and end finishes
 * and pops it, so the stack mirrors the element nesting.
 */
package com.tf.write.filter.docx.im;

import com.tf.common.openxml.NSHandler;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectLinker;
import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.vml.im.VMLCallback;
import com.tf.write.filter.docx.drawingml.im.WriteDrawingMLImportObjectFactory;
import com.tf.write.filter.docx.drawingml.im.taghandler.DrawingMLCTAnchorTagHandler;
import com.tf.write.filter.docx.drawingml.im.taghandler.DrawingMLCTInlineTagHandler;
import com.tf.write.filter.docx.drawingml.model.WriteDrawingMLBlipManager;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>
 * Delegates wordprocessing drawing elements to DrawingML tag handlers. The root element
 * (inline or anchor) creates the first handler; nested elements are handled by the handler
 * returned from the current one.
 * </p>
 */

public class WordprocessingDrawingHandler extends DrawingMLTagHandler implements NSHandler{

    /**
     * One entry per open element; the stack is empty between drawings.
     */
    private Stack<DrawingMLTagHandler> workingHandlers = new Stack<DrawingMLTagHandler>();
    DrawingMLImportPictureObjectFactory factory = null;
    private VMLCallback callback = null;

    public WordprocessingDrawingHandler(VMLCallback callback) {
        super(null); //doesn't need a handler
        this.callback = callback;

        // Built once and shared by every root handler this instance creates, with a blip manager
        // bound to the same callback.
        factory = new WriteDrawingMLImportObjectFactory(
                new DrawingMLImportPictureObjectLinker(),
                new WriteDrawingMLBlipManager(callback, null), null);

    }

    @Override
    public void characters(String text) throws SAXException {
        (workingHandlers.lastElement()).characters(text);
    }

    @Override
    public void end(String namespace, String localName) throws SAXException {
        (workingHandlers.lastElement()).end(localName);
        // Popped after its end call so that the parent handler is back on top for the elements
        // that follow.
        workingHandlers.pop();
    }

    @Override
    public void notifyElementEnd(String tagName, DrawingMLTagHandler childHandler) {
        (workingHandlers.lastElement()).notifyElementEnd(tagName, childHandler);
    }

    @Override
    public void start(String namespace, String localName, Attributes attributes) throws SAXException {

        DrawingMLTagHandler handler = null;
        // With an empty stack, only inline and anchor are recognized as root names.
        if (workingHandlers.size() == 0) {

            if (localName.compareTo("inline") == 0) {
                handler = new DrawingMLCTInlineTagHandler(callback, factory);
            }
            else if (localName.compareTo("anchor") == 0) {
                handler = new DrawingMLCTAnchorTagHandler(factory, callback);
            }

        }
        else {
            handler = (workingHandlers.lastElement()).getHandler(localName);
        }
        // Started before the push, so the new handler is not yet on top while its own start runs.
        handler.start(localName, attributes);
        workingHandlers.push(handler);
    }
}
