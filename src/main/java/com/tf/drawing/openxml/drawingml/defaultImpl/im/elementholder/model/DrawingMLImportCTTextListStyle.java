/*
 * Collects the parts of a DrawingML text list style during import: a default paragraph-properties
 * block, nine per-level paragraph-properties blocks and an extension list. No setter writes to the
 * model object directly; each one forwards its child holder to the object linker together with
 * this holder. The ten paragraph setters all take the same parameter type, so each also passes a
 * key string naming its slot, and that key is the only thing that separates their calls.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextListStyle;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextListStyle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextParagraphProperties;

public class DrawingMLImportCTTextListStyle extends DrawingMLImportThemeObject<DrawingMLCTTextListStyle> implements IDrawingMLImportCTTextListStyle {
    public DrawingMLImportCTTextListStyle(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        implObject = new DrawingMLCTTextListStyle();
    }

    public void setDefPPr(IDrawingMLImportCTTextParagraphProperties defPPr) {
        // The key "defPPr" marks the default block apart from the nine level blocks, which take
        // the same type; the compiler does not catch a misspelt key.
        getObjectLinker().mergeProperties(this, defPPr, "defPPr");
    }

    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst) {
        // Passes a null key because the extension list is the only child of its type that this
        // holder takes.
        getObjectLinker().mergeProperties(this, extLst, null);
    }

    public void setLvl1pPr(IDrawingMLImportCTTextParagraphProperties lvl1pPr) {
        // Each level key is "lvl", then the level number, then "pPr"; for example setLvl3pPr sends
        // "lvl3pPr". Keep that pattern when editing, because the string alone tells the levels
        // apart.
        getObjectLinker().mergeProperties(this, lvl1pPr, "lvl1pPr");
    }

    public void setLvl2pPr(IDrawingMLImportCTTextParagraphProperties lvl2pPr) {
        getObjectLinker().mergeProperties(this, lvl2pPr, "lvl2pPr");
    }

    public void setLvl3pPr(IDrawingMLImportCTTextParagraphProperties lvl3pPr) {
        getObjectLinker().mergeProperties(this, lvl3pPr, "lvl3pPr");
    }

    public void setLvl4pPr(IDrawingMLImportCTTextParagraphProperties lvl4pPr) {
        getObjectLinker().mergeProperties(this, lvl4pPr, "lvl4pPr");
    }

    public void setLvl5pPr(IDrawingMLImportCTTextParagraphProperties lvl5pPr) {
        getObjectLinker().mergeProperties(this, lvl5pPr, "lvl5pPr");
    }

    public void setLvl6pPr(IDrawingMLImportCTTextParagraphProperties lvl6pPr) {
        getObjectLinker().mergeProperties(this, lvl6pPr, "lvl6pPr");
    }

    public void setLvl7pPr(IDrawingMLImportCTTextParagraphProperties lvl7pPr) {
        getObjectLinker().mergeProperties(this, lvl7pPr, "lvl7pPr");
    }

    public void setLvl8pPr(IDrawingMLImportCTTextParagraphProperties lvl8pPr) {
        getObjectLinker().mergeProperties(this, lvl8pPr, "lvl8pPr");
    }

    public void setLvl9pPr(IDrawingMLImportCTTextParagraphProperties lvl9pPr) {
        getObjectLinker().mergeProperties(this, lvl9pPr, "lvl9pPr");
    }
}
