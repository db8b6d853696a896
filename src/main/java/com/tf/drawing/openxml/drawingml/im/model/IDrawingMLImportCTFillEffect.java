/*
 * Fill effect import target that takes its fill as a single EGFillProperties group.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTFillEffect extends IDrawingMLImportObject {
    
    public void setEGFillProperties(IDrawingMLImportEGFillProperties v);
}
