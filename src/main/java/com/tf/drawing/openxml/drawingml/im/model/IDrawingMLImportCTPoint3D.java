package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;

/**
 * Point
 * 
 * This element describes a 3d point using x, y, and z coordinates.
 */
public interface IDrawingMLImportCTPoint3D extends IDrawingMLImportObject
{
	/**
	 * X Coordinate of 3D Point
	 * 
	 * The x Coordinate: the distance along the x axis
	 * 
	 * @param x
	 */
	public void setX(DrawingMLSTCoordinate x);
	
	/**
	 * Y Coordinate of 3D Point
	 * 
	 * The y Coordinate: distance along the y axis
	 * 
	 * @param y
	 */
	public void setY(DrawingMLSTCoordinate y);
	
	/**
	 * Z Coordinate of 3D Point
	 * 
	 * The z Coordinate: distance along the z axis
	 * 
	 * @param z
	 */
	public void setZ(DrawingMLSTCoordinate z);
}
