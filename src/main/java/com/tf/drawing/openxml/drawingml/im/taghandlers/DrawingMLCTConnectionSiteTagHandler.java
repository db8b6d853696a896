/*
 * Builds a connection site model. start creates it and converts the optional ang attribute with
 * DrawingMLSTAdjAngleTagHandler.createObjectFromString; getNewHandler gives a
 * DrawingMLCTAdjPoint2DTagHandler only for the first pos child, and notifyElementEnd stores that
 * child's point.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjPoint2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnectionSite;

import org.xml.sax.Attributes;

/**
 * CT_ConnectionSite
 * 
 */

public class DrawingMLCTConnectionSiteTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTConnectionSite> {

    /**
     * Set when the first pos handler is handed out and never reset, so a second pos gets null.
     */
    private boolean isReadPos = false;

    /**
     * @param factory
     *            : factory to create object
     */
    public DrawingMLCTConnectionSiteTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler(String localName) {
        DrawingMLCTAdjPoint2DTagHandler cth = null;
        if (localName.compareTo("pos") == 0) {
            // A repeated pos returns null, as does any tag other than pos.
            if (!isReadPos) {
                cth = new DrawingMLCTAdjPoint2DTagHandler(getFactory());
                cth.setParent(this);
                isReadPos = true;
            }
        }
        return cth;
    }

    @Override
    public void notifyElementEnd(String localName, DrawingMLTagHandler cth_) {
        if (localName.compareTo("pos") == 0) {
            // The cast relies on the child being the point handler created in getNewHandler.
            object.setPos((IDrawingMLImportCTAdjPoint2D) cth_.getObject());
        }
    }

    @Override
    public void start(String localName, Attributes atts) {
        super.start(localName, atts);
        object = getFactory().createCTConnectionSite();
        // An absent ang leaves the angle unset instead of passing null to the converter.
        if (atts.getValue("ang") != null) {
            object.setAng(DrawingMLSTAdjAngleTagHandler.createObjectFromString(atts.getValue("ang")));
        }
    }
}
