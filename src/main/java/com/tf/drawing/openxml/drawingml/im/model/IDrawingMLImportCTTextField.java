/*
 * Receives a text field: setId takes a GUID value, setType and setT take plain strings, and setPPr
 * and setRPr take the paragraph and character properties that format the field.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTGuid;

public interface IDrawingMLImportCTTextField extends IDrawingMLImportObject {
    public void setId(DrawingMLSTGuid o);

    public void setPPr(IDrawingMLImportCTTextParagraphProperties o);

    public void setRPr(IDrawingMLImportCTTextCharacterProperties o);

    public void setT(String o);

    public void setType(String o);
}
