/*
 * Wraps one DrawingMLSTPercentage, which stays null until setValue stores one.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * Font Scale
 *
 */
public class DrawingMLSTTextFontScalePercent {
	/**
	 * Percentage
	 */
	private DrawingMLSTPercentage value = null;
	
	public void setValue(DrawingMLSTPercentage value) {
		this.value = value;	
	}
}
