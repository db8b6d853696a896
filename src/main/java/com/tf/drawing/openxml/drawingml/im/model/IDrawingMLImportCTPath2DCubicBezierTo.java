package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * Draw a cubic Bezier curve to the given x and y coordinates.
 */
public interface IDrawingMLImportCTPath2DCubicBezierTo extends IDrawingMLImportObject
{
	/**
	 * Point Definition
	 * Adds a point definition to the path.
	 *
	 * @param pt 
	 */
	public void addPt(IDrawingMLImportCTAdjPoint2D pt);
}
