/*
 * Collects geometry guides into a guide list during import. The constructor creates the
 * DrawingMLCTGeomGuideList model, and each guide child arrives through addGd. addGd passes the
 * guide to the object linker instead of adding it to the model directly.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGeomGuideList;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuide;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuideList;

public class DrawingMLImportCTGeomGuideList
    extends DrawingMLImportThemeObject<DrawingMLCTGeomGuideList>
    implements IDrawingMLImportCTGeomGuideList
{
    public DrawingMLImportCTGeomGuideList(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        implObject = new DrawingMLCTGeomGuideList();
    }

    @Override
    public void addGd(IDrawingMLImportCTGeomGuide value) {
        // Called once per guide; each call hands that guide holder and this list to the linker
        // with a null key, since guides are the only kind of child here.
        getObjectLinker().mergeProperties(this, value, null);
    }
}
