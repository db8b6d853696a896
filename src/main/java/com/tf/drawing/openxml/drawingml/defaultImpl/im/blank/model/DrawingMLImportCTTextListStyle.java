/*
 * Implements the text list style import interface with setters that all ignore their arguments, so
 * the default paragraph properties, each numbered level's paragraph properties and the extension
 * list are dropped. No field is declared, and the constructor only forwards the factory and linker
 * to DrawingMLImportObject. Because nothing is stored, the order in which levels are set, or
 * whether some are skipped, makes no difference.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextListStyle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextParagraphProperties;

/**
 * blank class for CTTextListStyle
 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextListStyle
 */
public class DrawingMLImportCTTextListStyle 
                       extends DrawingMLImportObject 
                 implements IDrawingMLImportCTTextListStyle {

    public DrawingMLImportCTTextListStyle(
                              IDrawingMLImportObjectFactory factory,
                              IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
    }

    /**
     * The default paragraph properties are discarded, so no level below can fall back on them
     * through this object.
     */
    public void setDefPPr(IDrawingMLImportCTTextParagraphProperties value) {
        // blank
    }

    /**
     * setLvl1pPr through setLvl9pPr share one type and all discard it, so the same properties
     * object may be passed to several levels without effect.
     */
    public void setLvl1pPr(IDrawingMLImportCTTextParagraphProperties value) {
        // blank
    }

    public void setLvl2pPr(IDrawingMLImportCTTextParagraphProperties value) {
        // blank
    }

    public void setLvl3pPr(IDrawingMLImportCTTextParagraphProperties value) {
        // blank
    }

    public void setLvl4pPr(IDrawingMLImportCTTextParagraphProperties value) {
        // blank
    }

    public void setLvl5pPr(IDrawingMLImportCTTextParagraphProperties value) {
        // blank
    }

    public void setLvl6pPr(IDrawingMLImportCTTextParagraphProperties value) {
        // blank
    }

    public void setLvl7pPr(IDrawingMLImportCTTextParagraphProperties value) {
        // blank
    }

    public void setLvl8pPr(IDrawingMLImportCTTextParagraphProperties value) {
        // blank
    }

    public void setLvl9pPr(IDrawingMLImportCTTextParagraphProperties value) {
        // blank
    }

    /**
     * The extension list is ignored, including when null.
     */
    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList value) {
        // blank
    }
}
