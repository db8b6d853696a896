/*
 * Backs a list of extra color schemes during import with a DrawingMLCTColorSchemeList model. Each
 * scheme-and-mapping entry is passed to the object linker together with this holder.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColorSchemeList;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorSchemeAndMapping;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorSchemeList;

public class DrawingMLImportCTColorSchemeList extends
        DrawingMLImportThemeObject<DrawingMLCTColorSchemeList> implements
        IDrawingMLImportCTColorSchemeList {

    public DrawingMLImportCTColorSchemeList(IDrawingMLImportObjectFactory fac,
            IDrawingMLImportObjectLinker linker) {
        super(fac, linker);
        // The list model is created right after the super call.
        implObject = new DrawingMLCTColorSchemeList();
    }

    @Override
    public void addExtraClrScheme(
            IDrawingMLImportCTColorSchemeAndMapping extraClrScheme) {
        // Although the method is named add, its body is the same linker call that the set methods
        // in this package use, with null as the name. Nothing is appended to a collection here.
        getObjectLinker().mergeProperties(this, extraClrScheme, null);
    }
}
