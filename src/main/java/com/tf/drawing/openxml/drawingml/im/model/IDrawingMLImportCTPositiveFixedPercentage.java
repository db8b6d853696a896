package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedPercentage;

/**
 * Positive Fixed Percentage
 * 
 * Defines a positive percentage with four decimal places. A percentage where 100000 is 100%. 
 * The value ranges from 0 to 100%.
 */
public interface IDrawingMLImportCTPositiveFixedPercentage extends IDrawingMLImportObject
{
	/**
	 * Value
	 * 
	 * @param val ST_PositiveFixedPercentage 
	 */
	public void setVal(DrawingMLSTPositiveFixedPercentage val);
}
