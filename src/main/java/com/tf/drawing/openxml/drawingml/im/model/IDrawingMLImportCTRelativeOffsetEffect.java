package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;

/**
 * Relative Offset Effect
 * 
 * This element specifies an effect which offsets an object by the specified amount.
 */
public interface IDrawingMLImportCTRelativeOffsetEffect extends IDrawingMLImportObject
{	
	/**
	 * Horizontal Coordinate
	 * tx
	 */
	public void setTx(DrawingMLSTPercentage tx);
	
	/**
	 * Vertical Coordinate
	 * ty
	 */
	public void setTy(DrawingMLSTPercentage ty);
}
