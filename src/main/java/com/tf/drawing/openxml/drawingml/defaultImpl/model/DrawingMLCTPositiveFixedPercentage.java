package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedPercentage;

/**
 * This class represents CT_PositiveFixedPercentage of DrawingML
 */
public class DrawingMLCTPositiveFixedPercentage extends DrawingMLObject {

	/**
	 * constructor of CT_PositiveFixedPercentage
	 */
	public DrawingMLCTPositiveFixedPercentage() {
		// The field initializer for val runs after this super() call returns, so val is null when
		// construction finishes.
		super();
	}

	/**
	 * Null until setVal runs, and getVal returns null until then.
	 */
	private DrawingMLSTPositiveFixedPercentage val = null;

	/**
	 * Returns the val.
	 * @return DrawingMLSTPositiveFixedPercentage
	 */
	public DrawingMLSTPositiveFixedPercentage getVal() {
	    return val;
	}


	/**
	 * Sets the val.
	 * @param val The val to set
	 */
	public void setVal(DrawingMLSTPositiveFixedPercentage val) {
	    this.val = val;
	}


}
