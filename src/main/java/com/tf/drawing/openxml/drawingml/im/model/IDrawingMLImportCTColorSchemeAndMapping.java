/*
 * Pairs one color scheme with one color mapping, so the two form a single entry that
 * IDrawingMLImportCTColorSchemeList accepts.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTColorSchemeAndMapping extends IDrawingMLImportObject {
    
    public void setClrScheme(IDrawingMLImportCTColorScheme v);
    public void setClrMap(IDrawingMLImportCTColorMapping v);
}
