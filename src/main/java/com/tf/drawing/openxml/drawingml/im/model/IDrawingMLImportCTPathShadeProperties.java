package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPathShadeType;

/**
 * Path Shade Properties
 * 
 * This element defines the attributes for a path-based shading. Here, the relative rectangle (fillToRect) is used to determine the center of the shading point.
 * The interior shape is scaled so that its edges touch the specified rectangle (fillToRect).
 */
public interface IDrawingMLImportCTPathShadeProperties extends IDrawingMLImportObject
{
	/**
	 * Fill To Rectangle
	 * This element defines the focus rectangle for the center shade, specified relative to the fill tile rectangle.
	 * 
	 * @param fillToRect 
	 */
	public void setFillToRect(IDrawingMLImportCTRelativeRect fillToRect);
	
	/**
	 * Path Type 
	 * This attribute specifies the type of shape the gradient will be contained within.
	 * 
	 * @param path 
	 */
	public void setPath(DrawingMLSTPathShadeType path);
}
