/*
 * Collects the entries of a theme's effect style list, one per addEffectStyle call.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTEffectStyleList extends IDrawingMLImportObject {
    
    public void addEffectStyle(IDrawingMLImportCTEffectStyleItem v);
}
