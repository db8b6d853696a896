/*
 * Adds nothing to IDrawingMLImportObject, so no values flow through this element during import.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTTextNoBullet extends IDrawingMLImportObject {
}
