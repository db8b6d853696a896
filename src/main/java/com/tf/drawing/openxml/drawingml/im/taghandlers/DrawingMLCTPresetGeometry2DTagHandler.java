/*
 * Imports preset geometry. start records the prst shape type on a new object, and one avLst child
 * is parsed by a guide-list handler. When that child ends, notifyElementEnd stores the handler's
 * object as the adjust-value list.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuideList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetGeometry2D;

import org.xml.sax.Attributes;

/**
 * CT_PresetGeometry2D.
 * 
 */
public class DrawingMLCTPresetGeometry2DTagHandler extends
        DrawingMLTagHandler<IDrawingMLImportCTPresetGeometry2D> {
    /**
     * Set when the first avLst handler is created; after that, avLst children get null, so only
     * the first list is parsed.
     */
    private boolean isReadAvLst = false;

    public DrawingMLCTPresetGeometry2DTagHandler(
            IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    public DrawingMLTagHandler getNewHandler(String name) {
        DrawingMLTagHandler tagHandler;

        // compareTo returning zero is an exact, case-sensitive match on the child's name.
        if ((name.compareTo("avLst") == 0) && !isReadAvLst) {
            tagHandler = new DrawingMLCTGeomGuideListTagHandler(getFactory());
            tagHandler.setParent(this);

            isReadAvLst = true;
        } else {
            tagHandler = null;
        }

        return tagHandler;
    }

    public void notifyElementEnd(String name, DrawingMLTagHandler sTagHandler) {
        if (name.compareTo("avLst") == 0) {
            // The cast relies on the avLst handler being the guide-list handler created in
            // getNewHandler.
            object.setAvLst((IDrawingMLImportCTGeomGuideList) sTagHandler.getObject());
        }
    }

    public void start(String name, Attributes attributes) {
        super.start(name, attributes);

        object = getFactory().createCTPresetGeometry2D();

        // prst is parsed by the shape-type handler; an element without it leaves the shape type
        // unset.
        if (attributes.getValue("prst") != null) {
            object
                    .setPrst(DrawingMLSTShapeTypeTagHandler
                            .createObjectFromString(attributes.getValue("prst")));
        }
    }
}
