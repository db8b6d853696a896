package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTRectAlignment;

/**
 * Reflection Effect 
 * 
 * This element specifies a reflection effect applied to an object.
 */
public interface IDrawingMLImportCTReflectionEffect extends IDrawingMLImportObject
{
	/**
	 * Blur Radius
	 * 
	 * @param blurRad 
	 */
	public void setBlurRad(DrawingMLSTPositiveCoordinate blurRad);
	
	/**
	 * Start Opacity
	 *
	 * @param stA 
	 */
	public void setStA(DrawingMLSTPositiveFixedPercentage stA);
	
	/**
	 * Start Opacity Position
	 * 
	 * @param stPos 
	 */
	public void setStPos(DrawingMLSTPositiveFixedPercentage stPos);
	
	/**
	 * End Opacity
	 * 
	 * @param endA 
	 */
	public void setEndA(DrawingMLSTPositiveFixedPercentage endA);
	
	/**
	 * End Opacity Position
	 * 
	 * @param endPos
	 */
	public void setEndPos(DrawingMLSTPositiveFixedPercentage endPos);
	
	/**
	 * Distance 
	 * 
	 * @param dist 
	 */
	public void setDist(DrawingMLSTPositiveCoordinate dist);
	
	/**
	 * Direction
	 * 
	 * @param dir 
	 */
	public void setDir(DrawingMLSTPositiveFixedAngle dir);

	/**
	 * Fade Direction
	 *
	 * @param fadeDir 
	 */
	public void setFadeDir(DrawingMLSTPositiveFixedAngle fadeDir);
	
	/**
	 * Horizontal Ratio
	 * 
	 * @param sx 
	 */
	public void setSx(DrawingMLSTPercentage sx);
	
	/**
	 * Vertical Ratio
	 * 
	 * @param sy
	 */
	public void setSy(DrawingMLSTPercentage sy);
	
	/**
	 * Horizontal Skew Angle
	 * 
	 * @param kx
	 */
	public void setKx(DrawingMLSTFixedAngle kx);
	
	/**
	 * Vertical Skew Angle
	 * 
	 * @param ky
	 */
	public void setKy(DrawingMLSTFixedAngle ky);
	
	/**
	 * Alignment
	 * 
	 * @param algn
	 */
	public void setAlgn(DrawingMLSTRectAlignment algn);

	/**
	 * rotWithShape
	 *
	 * @param rotWithShape
	 */
	public void setRotWithShape(Boolean rotWithShape);
}
