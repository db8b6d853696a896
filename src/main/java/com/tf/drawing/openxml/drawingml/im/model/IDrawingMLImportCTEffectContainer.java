/*
 * Effect container import target. setType takes a DrawingMLSTEffectContainerType, setName takes a
 * String label, and addEGEffect takes effects one per call.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTEffectContainerType;

public interface IDrawingMLImportCTEffectContainer extends IDrawingMLImportObject {
    
    public void setType(DrawingMLSTEffectContainerType v);
    public void setName(String v);
    public void addEGEffect(IDrawingMLImportEGEffect v);
}
