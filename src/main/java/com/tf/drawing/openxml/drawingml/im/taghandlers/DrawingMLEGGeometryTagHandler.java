/*
 * Builds the geometry choice object for a DrawingML shape. start gets a new
 * IDrawingMLImportEGGeometry from the factory, and getNewHandler creates a parent-linked handler
 * for custGeom or prstGeom. notifyElementEnd stores the child's finished object through
 * setCustGeom or setPrstGeom. Only the first recognized geometry child ever gets a handler.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomGeometry2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetGeometry2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGGeometry;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLElementContainerTagHandler;

import org.xml.sax.Attributes;

public class DrawingMLEGGeometryTagHandler extends DrawingMLElementContainerTagHandler<IDrawingMLImportEGGeometry> {

    public DrawingMLEGGeometryTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    /**
     * Private and only set by getNewHandler. Once a custGeom or prstGeom handler exists, every
     * later request returns null, so a prstGeom after a custGeom is ignored.
     */
    private boolean isReadObject = false;

    @Override
    public DrawingMLTagHandler getNewHandler(String localName) {
        if (isReadObject)
            return null;

        DrawingMLTagHandler result = null;
        if (localName.compareTo("custGeom") == 0) {
            result = new DrawingMLCTCustomGeometry2DTagHandler(getFactory());
            ((DrawingMLCTCustomGeometry2DTagHandler) result).setParent(this);
            isReadObject = true;
        } else if (localName.compareTo("prstGeom") == 0) {
            result = new DrawingMLCTPresetGeometry2DTagHandler(getFactory());
            ((DrawingMLCTPresetGeometry2DTagHandler) result).setParent(this);
            isReadObject = true;
        }
        return result;
    }

    @Override
    public void notifyElementEnd(String localName, DrawingMLTagHandler hanlder) {
        // Matched by exact local name. The cast relies on the handler being the one created for
        // that same name.
        if (localName.compareTo("custGeom") == 0) {
            object.setCustGeom((IDrawingMLImportCTCustomGeometry2D) hanlder.getObject());
        }
        if (localName.compareTo("prstGeom") == 0) {
            object.setPrstGeom((IDrawingMLImportCTPresetGeometry2D) hanlder.getObject());
        }

        super.notifyElementEnd(localName, hanlder);
    }

	@Override
    public void start(String tagName, Attributes attributes) {
        super.start(tagName, attributes);

        // Made after super.start. notifyElementEnd writes into it, so start must run before any
        // child ends, or object is whatever it held before.
        object = getFactory().createEGGeometry();

    }

}
