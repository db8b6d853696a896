package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;

/**
 * 2D Coordinate Point
 * 
 * This element describes a 2d point using x and y coordinates.
 */
public interface IDrawingMLImportCTPoint2D extends IDrawingMLImportObject
{	
	/**
	 * X Coordinate 
	 * 
	 * x: The distance along the x axis from the origin of the current layout plane is specified here in EMUs.
	 * 
	 * @param x 
	 */
	public void setX(DrawingMLSTCoordinate x);
	
	/**
	 * Y Coordinate  
	 * 
	 * y: The distance along the y axis from the origin of the current layout plane is specified here in EMUs.
	 * 
	 * @param y
	 */
	public void setY(DrawingMLSTCoordinate y);
}
