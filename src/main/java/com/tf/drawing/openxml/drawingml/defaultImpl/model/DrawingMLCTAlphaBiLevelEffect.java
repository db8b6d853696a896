/*
 * Holds the threshold of an alpha bi-level effect as a positive fixed percentage, which stays null
 * until setThresh is called.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedPercentage;

public class DrawingMLCTAlphaBiLevelEffect extends DrawingMLObject{
	
	//reference
	private DrawingMLSTPositiveFixedPercentage thresh =  null;
	
	public void setThresh(DrawingMLSTPositiveFixedPercentage thresh){
		this.thresh = thresh;
	}
}
