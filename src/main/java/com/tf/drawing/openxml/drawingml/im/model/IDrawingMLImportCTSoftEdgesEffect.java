package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;

/**
 * Soft Edges Effect
 * 
 * This element defines a soft edges shape effect.
 */
public interface IDrawingMLImportCTSoftEdgesEffect extends IDrawingMLImportObject
{	
	/**
	 * Radius
	 * rad: This attribute specifies the distance around the outside border 
	 * of an object to blur into 100% transparency.
	 *
	 * @param rad 
	 */
	public void setRad(DrawingMLSTPositiveCoordinate rad);
}
