/*
 * Receives a line break whose only content is its character properties, passed to setRPr.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTTextLineBreak extends IDrawingMLImportObject {
    public void setRPr(IDrawingMLImportCTTextCharacterProperties o);
}
