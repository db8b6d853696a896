/*
 * Holds the threshold of a bi-level effect as a positive fixed percentage, null until setThresh
 * stores one.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedPercentage;

public class DrawingMLCTBiLevelEffect extends DrawingMLObject {
	
	//reference
	private DrawingMLSTPositiveFixedPercentage thresh = null;
	
	public void setThresh(DrawingMLSTPositiveFixedPercentage _STPFP){
		this.thresh = _STPFP;
	}

}
