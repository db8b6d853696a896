package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;

/**
 * Rectangle Relative - specifies an area relative to some base rectangle.
 * 
 * This element specifies the relative values required to specify a rectangular area.
 */
public interface IDrawingMLImportCTRelativeRect extends IDrawingMLImportObject
{	
	/**
	 * Left position on the base rectangle
	 * 
	 * @param l 
	 */
	public void setL(DrawingMLSTPercentage l);
	
	/**
	 * Top position on the base rectangle
	 * 
	 * @param t
	 */
	public void setT(DrawingMLSTPercentage t);
	
	/**
	 * Right position on the base rectangle
	 * 
	 * @param r 
	 */
	public void setR(DrawingMLSTPercentage r);
	
	/**
	 * Bottom position on the base rectangle
	 * 
	 * @param b 
	 */
	public void setB(DrawingMLSTPercentage b);
}
