/*
 * Reads the gradient shading choice. start makes an IDrawingMLImportEGShadeProperties from the
 * factory. getNewHandler creates a parent-linked handler for lin (linear shade) or path (path
 * shade). notifyElementEnd stores the child's finished object through setLin or setPath. Only the
 * first of these elements is taken.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLinearShadeProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPathShadeProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGShadeProperties;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLElementContainerTagHandler;

import org.xml.sax.Attributes;

public class DrawingMLEGShadePropertiesTagHandler extends
        DrawingMLElementContainerTagHandler<IDrawingMLImportEGShadeProperties> {

    /**
     * Private and set only in getNewHandler when a lin or path handler is made. It is never
     * cleared, so later shade elements get no handler.
     */
    private boolean isReadObject = false;

    public DrawingMLEGShadePropertiesTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler(String localName) {

        // Example: lin then path builds a linear-shade handler and sets the flag, so path returns
        // null and only setLin is used.
        if (isReadObject)
            return null;

        DrawingMLTagHandler result = null;

        // Exact name match. Other names return null and keep the flag false.
        if (localName.compareTo("lin") == 0) {
            result = new DrawingMLCTLinearShadePropertiesTagHandler(getFactory());
            ((DrawingMLCTLinearShadePropertiesTagHandler) result).setParent(this);
            isReadObject = true;
        } else if (localName.compareTo("path") == 0) {
            result = new DrawingMLCTPathShadePropertiesTagHandler(getFactory());
            ((DrawingMLCTPathShadePropertiesTagHandler) result).setParent(this);
            isReadObject = true;
        }

        return result;
    }

    @Override
    public void notifyElementEnd(String localName, DrawingMLTagHandler handler) {
        // One if per name. Each cast relies on the handler getNewHandler made for that name.
        if (localName.compareTo("lin") == 0) {
            object.setLin((IDrawingMLImportCTLinearShadeProperties) handler.getObject());
        }
        if (localName.compareTo("path") == 0) {
            object.setPath((IDrawingMLImportCTPathShadeProperties) handler.getObject());
        }

        super.notifyElementEnd(localName, handler);
    }

	@Override
    public void start(String tagName, Attributes attributes) {
        super.start(tagName, attributes);
        // Assigned after the base start. notifyElementEnd writes into it and so depends on start
        // having run.
        object = getFactory().createEGShadeProperties();
    }

}
