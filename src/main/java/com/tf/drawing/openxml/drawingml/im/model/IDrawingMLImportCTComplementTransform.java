/*
 * Adds only a distinct type on top of IDrawingMLImportObject and declares no methods of its own.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTComplementTransform extends IDrawingMLImportObject {
    
}
