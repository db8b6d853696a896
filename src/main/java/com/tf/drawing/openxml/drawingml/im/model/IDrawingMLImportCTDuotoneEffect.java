/*
 * Duotone effect that takes its colors as EGColorChoice groups, one per addEGColorChoice call.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTDuotoneEffect extends IDrawingMLImportObject {
    
    public void addEGColorChoice(IDrawingMLImportEGColorChoice v);
}
