/*
 * Marker type with no methods beyond those inherited from IDrawingMLImportObject.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTNonVisualGroupDrawingShapeProps extends IDrawingMLImportObject {

	// TODO :: NOT IMPLEMENTED
}
