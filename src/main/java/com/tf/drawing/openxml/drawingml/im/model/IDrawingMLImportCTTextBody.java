/*
 * Receives a text body: body properties and list style come through one setter each, while
 * paragraphs are passed one at a time through addP.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTTextBody extends IDrawingMLImportObject {
    public void addP(IDrawingMLImportCTTextParagraph o);

    public void setBodyPr(IDrawingMLImportCTTextBodyProperties o);

    public void setLstStyle(IDrawingMLImportCTTextListStyle o);
}
