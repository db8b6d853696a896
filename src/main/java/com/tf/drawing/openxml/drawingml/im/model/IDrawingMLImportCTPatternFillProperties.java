package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetPatternVal;

/**
 * Pattern Fill
 * 
 * This element specifies a pattern which does not require external resources. The pattern repeats two colors on a tile.
 */
// This element specifies that a pattern fill be used when filling the parent DrawingML object. 
// This pattern has a fgClr (foreground color) and bgClr (background color), and a geometrical pattern prst (referred to as the preset).
public interface IDrawingMLImportCTPatternFillProperties extends IDrawingMLImportObject
{
	/**
	 * Pattern color
	 * Sets the color of the pattern's foreground pixels.
	 * 
	 * @param fgClr
	 */
	public void setFgClr(IDrawingMLImportCTColor fgClr);
	
	/**
	 * Background Color
	 * Sets the color of the pattern's background pixels.
	 * 
	 * @param bgClr 
	 */
	public void setBgClr(IDrawingMLImportCTColor bgClr);
	
	/**
	 * Preset Pattern
	 * Sets the preset pattern.
	 * 
	 * @param prst 
	 */
	public void setPrst(DrawingMLSTPresetPatternVal prst);
}
