/*
 * Declares no setters of its own, so this element passes no attribute or child values during
 * import.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTTextNoAutofit extends IDrawingMLImportObject {
}
