package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetColorVal;

/**
 * Preset Color
 * 
 * This element specifies a color which is bound to one of a predefined collection of colors.
 */
public interface IDrawingMLImportCTPresetColor extends IDrawingMLImportObject 
{	
	/**
	 * Color transform - EGColorTransform group
	 * Specifies a transform which can be applied to a color value.
	 * 
	 * @param egColorTransform 
	 */
	public void addEGColorTransform(IDrawingMLImportEGColorTransform egColorTransform);
	
	/**
	 * Val
	 * 
	 * @param val ST_PresetColorVal 
	 */
	public void setVal(DrawingMLSTPresetColorVal val);
}
