package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;

/**
 * Percentage
 * Defines a percentage. This simple type's contents are a restriction of the XML Schema double datatype. 
 * The lexical value is of the form p%, where p ranges from MinInclusive to MaxInclusive.
 */
public interface IDrawingMLImportCTPercentage extends IDrawingMLImportObject
{
	/**
	 * Percentage Value
	 * 
	 * @param val ST_Percentage 
	 */
	public void setVal(DrawingMLSTPercentage val);
}
