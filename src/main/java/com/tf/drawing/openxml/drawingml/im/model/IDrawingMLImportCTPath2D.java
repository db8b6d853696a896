/*
 * Describes one path by its width and height as positive coordinates, a fill mode, stroke and
 * extrusion flags, and drawing commands added through addCTPath2DChoice.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPathFillMode;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;

public interface IDrawingMLImportCTPath2D extends IDrawingMLImportObject {
	public void setW(DrawingMLSTPositiveCoordinate w);
	public void setH(DrawingMLSTPositiveCoordinate h);
	public void setFill(DrawingMLSTPathFillMode fill);
	public void setStroke(Boolean stroke);
	public void setExtrusionOk(Boolean extrusionOk);
	/**
	 * Commands are added rather than set, so a path can hold many of them.
	 */
	public void addCTPath2DChoice(IDrawingMLImportCTPath2DChoice object);
}
