package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

/**
 * Positive Fixed Angle
 * 
 * Defines an angle in 60000th of a degree that is positive up to 360 degree. An angle in 60000ths of a degree where an angle of 21600000 is 360.
 */
public interface IDrawingMLImportCTPositiveFixedAngle extends IDrawingMLImportObject
{
	/**
	 * Value
	 * 
	 * @param val ST_PositiveFixedAngle 
	 */
	public void setVal(DrawingMLSTPositiveFixedAngle val);
}
