package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetShadowVal;

/**
 * Preset Drop Shadow Effect
 * 
 * This element specifies that a preset shadow effect should be applied to the object. The generating application shall render the shadow using the preset properties specified.
 */
public interface IDrawingMLImportCTPresetShadowEffect extends IDrawingMLImportObject
{
	/**
	 * Preset Shadow Types
	 * 
	 * @param prst
	 */
	public void setPrst(DrawingMLSTPresetShadowVal prst);
	
	/**
	 * Distance between Drop Shadow and Object
	 * 
	 * This attribute specifies the distance that the shadow is offset from the actual object in the direction, dir, specified.
	 * 
	 * @param dist
	 */
	public void setDist(DrawingMLSTPositiveCoordinate dist);
	
	/**
	 * Direction
	 * 
	 * This attribute specifies the direction to offset the shadow from the actual object (also referred to as the shadow direction).
	 * 
	 * @param dir 
	 */
	public void setDir(DrawingMLSTPositiveFixedAngle dir);
	
	/**
	 * Choices of Various Color Types  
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
