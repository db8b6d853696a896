/*
 * Backs a custom color list during import with a DrawingMLCTCustomColorList model. Every custom
 * color holder given to addCustClr is passed to the object linker along with this list holder.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTCustomColorList;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomColorList;

public class DrawingMLImportCTCustomColorList extends
        DrawingMLImportThemeObject<DrawingMLCTCustomColorList> implements
        IDrawingMLImportCTCustomColorList {

    public DrawingMLImportCTCustomColorList(IDrawingMLImportObjectFactory fac,
            IDrawingMLImportObjectLinker linker) {
        super(fac, linker);
        // The list model is created immediately after the super call.
        implObject = new DrawingMLCTCustomColorList();
    }

    @Override
    public void addCustClr(IDrawingMLImportCTCustomColor custClr) {
        // Each custom color goes to the linker with a null name. This method keeps no local
        // collection.
        getObjectLinker().mergeProperties(this, custClr, null);
    }
}
