/*
 * Import target for a color replace effect, which takes its single replacement color as one
 * EGColorChoice group.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTColorReplaceEffect extends IDrawingMLImportObject {
    
    public void setEGColorChoice(IDrawingMLImportEGColorChoice v);
}
