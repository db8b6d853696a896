/*
 * Effect reference import target whose single setter takes the ref value as a plain String.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTEffectReference extends IDrawingMLImportObject {
    
    public void setRef(String v);
}
