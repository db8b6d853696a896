package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * 2D Scale Ratio
 * 
 * This element defines a 2D scale ratio.
 */
public interface IDrawingMLImportCTScale2D extends IDrawingMLImportObject
{	
	/**
	 * Horizontal Ratio
	 * sx
	 */
	//(0 <= n)
	
	/**
	 * Horizontal Ratio Denominator
	 * sx
	 * A d attribute of 0 is illegal.
	 */
	//(0 <= d)
	
	/**
	 * Vertical Ratio Numerator
	 * sy
	 */ 
	//(0 <= n)
	
	/**
	 * Vertical Ratio Denominator
	 * sy
	 */ 
	//(0 <= d)
}
