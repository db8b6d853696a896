/*
 * Declares no methods, so it adds nothing to IDrawingMLImportObject.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTGroupLocking extends IDrawingMLImportObject {
	// TODO : not implemented
}
