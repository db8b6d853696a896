/*
 * Gathers a theme font scheme during import. The constructor builds a DrawingMLCTFontScheme, and
 * setName writes the scheme name onto it directly. The major and minor font collections and the
 * extension list are child holders, each handed to the object linker with this holder as the
 * parent.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTFontScheme;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontCollection;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontScheme;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;

public class DrawingMLImportCTFontScheme
    extends DrawingMLImportThemeObject<DrawingMLCTFontScheme>
    implements IDrawingMLImportCTFontScheme
{
    public DrawingMLImportCTFontScheme(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);

        implObject = new DrawingMLCTFontScheme();
    }

    @Override
    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList value) {
        getObjectLinker().mergeProperties(this, value, null);
    }

    @Override
    public void setMajorFont(IDrawingMLImportCTFontCollection f) {
        // majorFont and minorFont take the same collection type, so the key string is the only
        // thing that tells these two linker calls apart; setMinorFont below must keep its own
        // distinct key.
        getObjectLinker().mergeProperties(this, f, "majorFont");
    }

    @Override
    public void setMinorFont(IDrawingMLImportCTFontCollection f) {
        getObjectLinker().mergeProperties(this, f, "minorFont");
    }

    @Override
    public void setName(String value) {
        // The name string is stored as passed, and null or empty values are not screened here.
        getImplObject().setName(value);
    }
}
