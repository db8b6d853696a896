/*
 * Pairs a color scheme with its color mapping during import, backed by a
 * DrawingMLCTColorSchemeAndMapping model created in the constructor. Both children arrive as
 * finished holders and are passed to the object linker rather than stored on the model here.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColorSchemeAndMapping;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorMapping;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorScheme;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorSchemeAndMapping;

public class DrawingMLImportCTColorSchemeAndMapping extends
        DrawingMLImportThemeObject<DrawingMLCTColorSchemeAndMapping> implements
        IDrawingMLImportCTColorSchemeAndMapping {

    public DrawingMLImportCTColorSchemeAndMapping(
            IDrawingMLImportObjectFactory fac,
            IDrawingMLImportObjectLinker linker) {
        super(fac, linker);
        // The model must be created after super(), since Java requires the super call first.
        implObject = new DrawingMLCTColorSchemeAndMapping();
    }

    @Override
    public void setClrMap(IDrawingMLImportCTColorMapping clrMap) {
        // The mapping and the scheme have different holder types, so each passes null as the
        // property name and relies on the type to tell them apart.
        getObjectLinker().mergeProperties(this, clrMap, null);
    }

    @Override
    public void setClrScheme(IDrawingMLImportCTColorScheme clrScheme) {
        getObjectLinker().mergeProperties(this, clrScheme, null);
    }
}
