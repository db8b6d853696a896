package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * Move the current point to the point defined by pt.
 */
public interface IDrawingMLImportCTPath2DMoveTo extends IDrawingMLImportObject
{	
	/**
	 * Point Definition
	 * Sets the point definition of the path.
	 * 
	 * @param pt
	 */
	public void setPt(IDrawingMLImportCTAdjPoint2D pt);
}
