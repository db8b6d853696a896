/*
 * Holds the replacement alpha of an alpha replace effect as a positive fixed percentage, null
 * until setA is called.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedPercentage;

public class DrawingMLCTAlphaReplaceEffect extends DrawingMLObject{
	
	//Attribute
	private DrawingMLSTPositiveFixedPercentage a = null;
	
	public void setA(DrawingMLSTPositiveFixedPercentage _STPFP){
		this.a = _STPFP;
	}

}
