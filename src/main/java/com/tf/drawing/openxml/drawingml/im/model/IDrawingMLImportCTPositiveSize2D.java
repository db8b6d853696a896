package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;

/**
 * Positive 2D Size
 * 
 * This element defines the positive 2D size of an object.
 */
public interface IDrawingMLImportCTPositiveSize2D extends IDrawingMLImportObject
{	
	/**
	 * Object Width
	 * cx: width(the physical width of the entire object in its page/layout coordinates in EMUs)
	 * 
	 * @param cx 
	 */
	public void setCx(DrawingMLSTPositiveCoordinate cx);
	
	/**
	 * Object Height
	 * cy: height(the physical height of the entire object in its page/layout coordinates in EMUs). 
	 * 
	 * @param cy 
	 */
	public void setCy(DrawingMLSTPositiveCoordinate cy);
}
