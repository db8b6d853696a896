/*
 * Accumulates custom colors, one IDrawingMLImportCTCustomColor per addCustClr call.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTCustomColorList extends IDrawingMLImportObject {
    
    public void addCustClr(IDrawingMLImportCTCustomColor v);
}
