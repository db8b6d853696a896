package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * Draw a quadratic Bezier curve to the given x and y coordinates.
 */
public interface IDrawingMLImportCTPath2DQuadBezierTo extends IDrawingMLImportObject
{	
	/**
	 * Point Definitions
	 * 
	 * Adds a point definition to the path.
	 *
	 * @param pt 
	 */
	public void addPt(IDrawingMLImportCTAdjPoint2D pt);
}
