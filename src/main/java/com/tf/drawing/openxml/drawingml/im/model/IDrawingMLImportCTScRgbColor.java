package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;

/**
 * RGB Color Model - Percentage Variant
 * 
 * This element specifies a color using a red, green, blue RGB color model. The red, green, blue color values range from 0 (0%) to 100000 (100%).
 * The value of r="15000" g="28000" b="55000" specifies a color with 15% (38.25 of 255), 28% (71.4 of 255) and 55% (140.25 of 255).	
 */
public interface IDrawingMLImportCTScRgbColor extends IDrawingMLImportObject
{	
	/**
	 * Color transform - EGColorTransform group
	 * Specifies a transform which can be applied to a color value.
	 * 
	 * @param egColorTransform 
	 */
	public void addEGColorTransform(IDrawingMLImportEGColorTransform egColorTransform);
	
	/**
	 * Red
	 * 
	 * @param r  
	 */
	public void setR(DrawingMLSTPercentage r);
	
	/**
	 * Green
	 * 
	 * @param g 
	 */
	public void setG(DrawingMLSTPercentage g);
	
	/**
	 * Blue
	 * 
	 * @param b
	 */
	public void setB(DrawingMLSTPercentage b);
}
