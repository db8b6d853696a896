/*
 * Receives a paragraph: setPPr takes its properties and setEndParaRPr its end-of-paragraph
 * character properties, while runs are passed one per addEGTextRun call.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTTextParagraph extends IDrawingMLImportObject {
    public void addEGTextRun(IDrawingMLImportEGTextRun o);

    public void setEndParaRPr(IDrawingMLImportCTTextCharacterProperties o);

    public void setPPr(IDrawingMLImportCTTextParagraphProperties o);
}
