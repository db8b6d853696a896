/*
 * Backs a connection-site list during import with a DrawingMLCTConnectionSiteList model. Each site
 * holder passed in is given to the object linker together with this list holder.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTConnectionSiteList;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnectionSite;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnectionSiteList;

public class DrawingMLImportCTConnectionSiteList extends
        DrawingMLImportThemeObject<DrawingMLCTConnectionSiteList> implements
        IDrawingMLImportCTConnectionSiteList {

    public DrawingMLImportCTConnectionSiteList(
            IDrawingMLImportObjectFactory fac,
            IDrawingMLImportObjectLinker linker) {
        super(fac, linker);
        // The model is created right after super(), as in the other holders.
        implObject = new DrawingMLCTConnectionSiteList();
    }

    @Override
    public void addCxn(IDrawingMLImportCTConnectionSite cxn) {
        // Each call forwards a single site to the linker with a null name. This holder does not
        // count or collect the sites itself.
        getObjectLinker().mergeProperties(this, cxn, null);
    }
}
