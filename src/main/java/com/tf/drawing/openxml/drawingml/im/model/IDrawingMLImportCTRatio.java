package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * Ratio
 * 
 * Defines a ratio.
 */
public interface IDrawingMLImportCTRatio extends IDrawingMLImportObject
{
	//n: A ratio represented by an integer numerator
	
	//d: Restrict ratio to some denominator. The restriction is optional.
}
