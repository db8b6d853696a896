package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositivePercentage;

/**
 * This class represents CT_PositivePercentage of DrawingML
 */
public class DrawingMLCTPositivePercentage extends DrawingMLObject {

	/**
	 * constructor of CT_PositivePercentage
	 */
	public DrawingMLCTPositivePercentage() {
		// The field initializer for val runs after this super() call returns, so val is null when
		// construction finishes.
		super();
	}

	/**
	 * Null until setVal runs, and getVal returns null until then.
	 */
	private DrawingMLSTPositivePercentage val = null;

	/**
	 * Returns the val.
	 * @return DrawingMLSTPositivePercentage
	 */
	public DrawingMLSTPositivePercentage getVal() {
	    return val;
	}


	/**
	 * Sets the val.
	 * @param val The val to set
	 */
	public void setVal(DrawingMLSTPositivePercentage val) {
	    this.val = val;
	}

}
