/*
 * Receives a text list style made of a default paragraph property set, one property set for each
 * level from 1 to 9, and an extension list.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTTextListStyle extends IDrawingMLImportObject {
    public void setDefPPr(IDrawingMLImportCTTextParagraphProperties o);

    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList o);

    /**
     * Each of the nine setters, setLvl1pPr through setLvl9pPr, takes
     * IDrawingMLImportCTTextParagraphProperties; the level is chosen by which setter is called,
     * not by an index argument.
     */
    public void setLvl1pPr(IDrawingMLImportCTTextParagraphProperties o);

    public void setLvl2pPr(IDrawingMLImportCTTextParagraphProperties o);

    public void setLvl3pPr(IDrawingMLImportCTTextParagraphProperties o);

    public void setLvl4pPr(IDrawingMLImportCTTextParagraphProperties o);

    public void setLvl5pPr(IDrawingMLImportCTTextParagraphProperties o);

    public void setLvl6pPr(IDrawingMLImportCTTextParagraphProperties o);

    public void setLvl7pPr(IDrawingMLImportCTTextParagraphProperties o);

    public void setLvl8pPr(IDrawingMLImportCTTextParagraphProperties o);

    public void setLvl9pPr(IDrawingMLImportCTTextParagraphProperties o);
}
