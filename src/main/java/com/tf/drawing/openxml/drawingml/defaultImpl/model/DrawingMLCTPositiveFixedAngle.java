package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

/**
 * This class represents CT_PositiveFixedAngle of DrawingML
 */
public class DrawingMLCTPositiveFixedAngle extends DrawingMLObject {

	/**
	 * constructor of CT_PositiveFixedAngle
	 */
	public DrawingMLCTPositiveFixedAngle() {
		// The field initializer for val runs after this super() call returns, so val is null when
		// construction finishes.
		super();
	}

	/**
	 * Null until setVal runs, and getVal returns null until then.
	 */
	private DrawingMLSTPositiveFixedAngle val = null;


	/**
	 * Returns the val.
	 * @return DrawingMLSTPositiveFixedAngle
	 */
	public DrawingMLSTPositiveFixedAngle getVal() {
	    return val;
	}


	/**
	 * Sets the val.
	 * @param val The val to set
	 */
	public void setVal(DrawingMLSTPositiveFixedAngle val) {
	    this.val = val;
	}


}
