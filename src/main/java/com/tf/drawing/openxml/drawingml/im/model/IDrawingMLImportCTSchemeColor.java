package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTSchemeColorVal;

/**
 * Scheme Color
 * This element specifies a color bound to a user's theme. As with all elements which define a color, 
 * it is possible to apply a list of color transforms to the base color defined.
 */
public interface IDrawingMLImportCTSchemeColor extends IDrawingMLImportObject
{
	/**
	 * Color Name
	 * 
	 * Specifies a theme color.
	 * 
	 * @param val (theme color)
	 */
	public void setVal(DrawingMLSTSchemeColorVal val);
	
	/**
	 * Color transform - EGColorTransform group
	 * Specifies a transform which can be applied to a color value.
	 * 
	 * @param egColorTransform 
	 */
	public void addEGColorTransform(IDrawingMLImportEGColorTransform egColorTransform);
}
