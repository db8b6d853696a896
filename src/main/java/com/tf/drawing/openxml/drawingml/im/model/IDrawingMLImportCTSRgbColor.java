package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTHexBinary3;

/**
 * RGB Color Model - Hex Variant 
 * 
 * This element specifies a color using a red, green, blue RGB color model. The red, green, blue color values are expressed in hex digits, 
 * two digits per primary - 000000 (black) to FFFFFF (white).
 */
public interface IDrawingMLImportCTSRgbColor extends IDrawingMLImportObject
{	
	/**
	 * Color transform - EGColorTransform group
	 * Specifies a transform which can be applied to a color value.
	 * 
	 * @param egColorTransform 
	 */
	public void addEGColorTransform(IDrawingMLImportEGColorTransform egColorTransform);
	
	/**
	 * RGB Hex Value
	 * 
	 * @param val (ST_HexBinary3)
	 */
	public void setVal(DrawingMLSTHexBinary3 val);

}
