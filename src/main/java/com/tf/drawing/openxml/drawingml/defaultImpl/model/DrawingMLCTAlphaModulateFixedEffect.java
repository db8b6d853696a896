/*
 * Holds the amount of an alpha modulate fixed effect as a positive percentage, readable through
 * getAmt and null until setAmt stores one.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositivePercentage;

/**
 * <p>
 * Alpha Modulate 와 관련된 element
 * </p>
 */

public class DrawingMLCTAlphaModulateFixedEffect extends DrawingMLObject{
	
	//Attribute
	private DrawingMLSTPositivePercentage amt = null;

	/** amt */
	public DrawingMLSTPositivePercentage getAmt(){
		return this.amt;
	}
	
	public void setAmt(DrawingMLSTPositivePercentage _STPP){
		this.amt = _STPP;
	}
}
