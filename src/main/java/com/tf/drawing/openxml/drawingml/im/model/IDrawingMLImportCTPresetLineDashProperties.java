package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetLineDashVal;

/**
 * Preset Line Dash
 * 
 * This element specifies a preset line dash.
 */
public interface IDrawingMLImportCTPresetLineDashProperties extends IDrawingMLImportObject
{	
	/**
	 * Preset Dash Val
	 * 
	 * @param val ST_PresetLineDashVal 
	 */
	public void setVal(DrawingMLSTPresetLineDashVal val);
}
