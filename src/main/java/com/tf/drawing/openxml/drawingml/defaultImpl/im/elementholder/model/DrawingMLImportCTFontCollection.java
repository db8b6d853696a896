/*
 * Collects the fonts of a font collection during import. The constructor creates the
 * DrawingMLCTFontCollection model, but none of the setters here writes to that model directly.
 * Instead each hands its child holder, together with this holder, to the object linker from the
 * superclass. The string key passed with a child, or null, is the only extra information the
 * linker gets about which slot the child fills.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTFontCollection;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontCollection;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSupplementalFont;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextFont;

public class DrawingMLImportCTFontCollection
    extends DrawingMLImportThemeObject<DrawingMLCTFontCollection>
    implements IDrawingMLImportCTFontCollection
{
    public DrawingMLImportCTFontCollection(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);

        implObject = new DrawingMLCTFontCollection();
    }

    @Override
    public void addFont(IDrawingMLImportCTSupplementalFont value) {
        // addFont can be called once per supplemental font, and each call passes one more child to
        // the linker; the key is null, so no slot name is given.
        getObjectLinker().mergeProperties(this, value, null);
    }

    @Override
    public void setCs(IDrawingMLImportCTTextFont value) {
        // cs, ea and latin all take the same IDrawingMLImportCTTextFont type, so the key string is
        // the only thing that differs between these three calls to the linker.
        getObjectLinker().mergeProperties(this, value, "cs");
    }

    @Override
    public void setEa(IDrawingMLImportCTTextFont value) {
        getObjectLinker().mergeProperties(this, value, "ea");
    }

    @Override
    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList value) {
        // The extension list's type is used by no other setter here, so, like addFont, it goes to
        // the linker with a null key.
        getObjectLinker().mergeProperties(this, value, null);
    }

    @Override
    public void setLatin(IDrawingMLImportCTTextFont value) {
        getObjectLinker().mergeProperties(this, value, "latin");
    }
}
