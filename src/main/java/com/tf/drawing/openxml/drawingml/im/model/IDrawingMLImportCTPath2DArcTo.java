/*
 * Takes an arc's width and height radii as adjustable coordinates and its start and sweep angles
 * as adjustable angles.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjCoordinate;

public interface IDrawingMLImportCTPath2DArcTo extends IDrawingMLImportObject {
	public void setWR(DrawingMLSTAdjCoordinate wR);
	public void setHR(DrawingMLSTAdjCoordinate hR);
	/**
	 * Both angles share DrawingMLSTAdjAngle, and both radii share DrawingMLSTAdjCoordinate.
	 */
	public void setSwAng(DrawingMLSTAdjAngle swAng);
	public void setStAng(DrawingMLSTAdjAngle stAng);
}
