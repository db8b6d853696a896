package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * Draw a line from the current point to the point defined by pt.
 */
public interface IDrawingMLImportCTPath2DLineTo extends IDrawingMLImportObject
{
	
	/**
	 * Point Definition
	 * Sets the point definition of the path.
	 * 
	 * @param pt 
	 */
	public void setPt(IDrawingMLImportCTAdjPoint2D pt);
}
