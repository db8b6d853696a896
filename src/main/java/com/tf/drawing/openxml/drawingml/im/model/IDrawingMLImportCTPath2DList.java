package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * Path Adjust List
 * 
 * This element specifies a list of paths which describes the geometry of a shape in one or more paths.
 */
//A list of one or more paths, each of which describe geometry of the shape to draw.
public interface IDrawingMLImportCTPath2DList extends IDrawingMLImportObject
{	
	/**
	 * Add a 2D Path
	 * 
	 * The path, or group of multiple paths, to form the geometry of the shape the parent element is associated with.
	 * 
	 * @param path The path of the shape
	 */ 
	public void addPath(IDrawingMLImportCTPath2D path);
}
