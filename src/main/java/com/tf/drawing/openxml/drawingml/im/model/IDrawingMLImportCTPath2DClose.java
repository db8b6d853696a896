/*
 * Declares no methods, so a close command carries no data of its own.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTPath2DClose extends IDrawingMLImportObject {
	
	// TODO : NOT IMPLEMENTED
}
