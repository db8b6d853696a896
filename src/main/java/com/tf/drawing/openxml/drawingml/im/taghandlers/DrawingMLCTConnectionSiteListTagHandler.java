/*
 * Collects each cxn child into a connection site list model. Every cxn gets a fresh
 * DrawingMLCTConnectionSiteTagHandler parented to this one, with no once-only flag, and
 * notifyElementEnd appends its finished object with addCxn, so sites keep document order. Other
 * tags get null.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnectionSite;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnectionSiteList;

import org.xml.sax.Attributes;

/**
 * CT_ConnectionSiteList
 * 
 */

public class DrawingMLCTConnectionSiteListTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTConnectionSiteList> {

    /**
     * @param factory
     *            : factory to create object
     */
    public DrawingMLCTConnectionSiteListTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler(String localName) {
        // Typed as the concrete handler class, so setParent needs no cast.
        DrawingMLCTConnectionSiteTagHandler cth = null;
        if (localName.compareTo("cxn") == 0) {
            cth = new DrawingMLCTConnectionSiteTagHandler(getFactory());
            cth.setParent(this);
        }
        return cth;
    }

    @Override
    public void notifyElementEnd(String localName, DrawingMLTagHandler cth_) {
        if (localName.compareTo("cxn") == 0) {
            // Appends rather than replaces, so repeated cxn elements each add one entry.
            object.addCxn((IDrawingMLImportCTConnectionSite) cth_.getObject());
        }
    }

   @Override
    public void start(String localName, Attributes atts) {
        super.start(localName, atts);
        // The list object is created before any child site can be appended.
        object = getFactory().createCTConnectionSiteList();
    }
}
