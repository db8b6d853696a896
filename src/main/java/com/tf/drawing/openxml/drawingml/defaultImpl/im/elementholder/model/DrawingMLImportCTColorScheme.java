/*
 * Gathers the parts of a color scheme during import into a DrawingMLCTColorScheme model created in
 * the constructor. The name is stored directly on the model. The twelve color slots and the
 * extension list are nested holders, so each is passed to the object linker along with this
 * holder. Each color slot passes its own property name, while the extension list passes null.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColorScheme;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorScheme;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;

public class DrawingMLImportCTColorScheme extends
        DrawingMLImportThemeObject<DrawingMLCTColorScheme> implements
        IDrawingMLImportCTColorScheme {

    public DrawingMLImportCTColorScheme(IDrawingMLImportObjectFactory fac,
            IDrawingMLImportObjectLinker linker) {
        super(fac, linker);
        // The model must exist before any setter runs, because setName writes through
        // getImplObject().
        implObject = new DrawingMLCTColorScheme();
    }

    @Override
    public void setAccent1(IDrawingMLImportCTColor accent1) {
        // All twelve color setters take the same IDrawingMLImportCTColor type. The string argument
        // ("accent1" here, "dk1", "lt2" and so on below) is therefore the only thing that tells
        // the linker which slot a color belongs to. Mistyping it would attach the color under the
        // wrong name.
        getObjectLinker().mergeProperties(this, accent1, "accent1");
    }

    @Override
    public void setAccent2(IDrawingMLImportCTColor accent2) {
        getObjectLinker().mergeProperties(this, accent2, "accent2");
    }

    @Override
    public void setAccent3(IDrawingMLImportCTColor accent3) {
        getObjectLinker().mergeProperties(this, accent3, "accent3");
    }

    @Override
    public void setAccent4(IDrawingMLImportCTColor accent4) {
        getObjectLinker().mergeProperties(this, accent4, "accent4");
    }

    @Override
    public void setAccent5(IDrawingMLImportCTColor accent5) {
        getObjectLinker().mergeProperties(this, accent5, "accent5");
    }

    @Override
    public void setAccent6(IDrawingMLImportCTColor accent6) {
        getObjectLinker().mergeProperties(this, accent6, "accent6");
    }

    @Override
    public void setDk1(IDrawingMLImportCTColor dk1) {
        getObjectLinker().mergeProperties(this, dk1, "dk1");
    }

    @Override
    public void setDk2(IDrawingMLImportCTColor dk2) {
        getObjectLinker().mergeProperties(this, dk2, "dk2");
    }

    @Override
    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst) {
        // The extension list has its own type, so no slot name is needed, and null is passed.
        getObjectLinker().mergeProperties(this, extLst, null);
    }

    @Override
    public void setFolHlink(IDrawingMLImportCTColor folHlink) {
        getObjectLinker().mergeProperties(this, folHlink, "folHlink");
    }

    @Override
    public void setHlink(IDrawingMLImportCTColor hlink) {
        getObjectLinker().mergeProperties(this, hlink, "hlink");
    }

    @Override
    public void setLt1(IDrawingMLImportCTColor lt1) {
        getObjectLinker().mergeProperties(this, lt1, "lt1");
    }

    @Override
    public void setLt2(IDrawingMLImportCTColor lt2) {
        getObjectLinker().mergeProperties(this, lt2, "lt2");
    }

    @Override
    public void setName(String name) {
        // The name is a plain string and is written directly to the model. It does not go through
        // the linker.
        getImplObject().setName(name);
    }
}
