/*
 * Collects the fills of a fill style list, one EGFillProperties group per addEGFillProperties
 * call.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTFillStyleList extends IDrawingMLImportObject {
    
    public void addEGFillProperties(IDrawingMLImportEGFillProperties v);
}
