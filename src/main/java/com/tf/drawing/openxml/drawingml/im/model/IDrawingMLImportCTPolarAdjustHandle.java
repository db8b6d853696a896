package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTGeomGuideName;

/**
 * Polar Adjust Handle
 * This element specifies a polar adjust handle for a custom shape. Adjust handles provide a simple method for 
 * controlling a small number of attributes of a shape by moving the handle in radius and angle.
 */
public interface IDrawingMLImportCTPolarAdjustHandle extends IDrawingMLImportObject
{
	/**
	 * Adjust Point
	 * 
	 * @param pos 
	 */
	public void setPos(IDrawingMLImportCTAdjPoint2D pos);

	/**
	 * Reference Guide for Polar Radius
	 * 
	 * This attribute specifies the name of the guide that is updated with the adjustment radius.
	 * 
	 * @param gdRefR ST_GeomGuideName 
	 */
	public void setGdRefR(DrawingMLSTGeomGuideName gdRefR);
	
	/**
	 * Reference Guide for Polar Angle
	 * 
	 * This attribute specifies the name of the guide that is updated with the adjustment angle.
	 * 
	 * @param gdRefAng 
	 */
	public void setGdRefAng(DrawingMLSTGeomGuideName gdRefAng);
	
	/**
	 * Polar Minimum Radius
	 * 
	 * This attribute specifies the minimum radius which the control points will traverse.
	 * 
	 * @param minR 
	 */
	public void setMinR(DrawingMLSTAdjCoordinate minR);
	 
	/**
	 * Polar Maximum Radius
	 * 
	 * This attribute specifies the maximum radius which the control points will traverse.
	 * 
	 * @param maxR 
	 */
	public void setMaxR(DrawingMLSTAdjCoordinate maxR);
	
	/**
	 * Polar Minimum Angle
	 * 
	 * This attribute specifies the minimum angle which the control points will traverse.
	 * 
	 * @param minAng 
	 */
	public void setMinAng(DrawingMLSTAdjAngle minAng);
	
	/**
	 * Polar Maximum Angle
	 * 
	 * This attribute specifies the maximum angle which the control points will traverse.
	 * 
	 * @param maxAng 
	 */
	public void setMaxAng(DrawingMLSTAdjAngle maxAng);
}
