package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositivePercentage;

/**
 * Positive Percentage
 * 
 * defines a percentage. This simple type's contents are a restriction of the XML Schema double datatype. 
 * The lexical value is of the form p%, where p is non-negative and can be greater than 100 and ranges from minInclusive to maxInclusive.
 */
public interface IDrawingMLImportCTPositivePercentage extends IDrawingMLImportObject
{
	/**
	 * Percentage Value
	 * 
	 * @param val ST_PositivePercentage 
	 */
	public void setVal(DrawingMLSTPositivePercentage val);
}
