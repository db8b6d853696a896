/*
 * Marker type that declares no methods beyond IDrawingMLImportObject.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTInverseGammaTransform extends IDrawingMLImportObject {
	// TODO : not implemented
}
