package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * Solid Color Fill
 * This element specifies a solid color fill. The shape is filled entirely with the specified color.
 */
public interface IDrawingMLImportCTSolidColorFillProperties extends IDrawingMLImportObject
{	
	/**
	 * Fill Color
	 * $ CT_SRgbColor
	 * $ CT_ScRgbColor
	 * $ CT_SystemColor
	 * $ CT_PresetColor
	 * 
	 * 
	 * @param egColorChoice
	 */
	public void setEGColorChoice(IDrawingMLImportEGColorChoice egColorChoice);
}
