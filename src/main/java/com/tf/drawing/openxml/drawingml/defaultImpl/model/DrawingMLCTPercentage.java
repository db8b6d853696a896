package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;

/**
 * This class represents DrawingMLCTPercentage of the DrawingML
 */
public class DrawingMLCTPercentage extends DrawingMLObject {

	/**
	 * constructor of CT_Percentage
	 */
	public DrawingMLCTPercentage() {
	}

	/**
	 * Wraps a single value. It is null until setVal runs, and getVal returns null until then.
	 */
	private DrawingMLSTPercentage val = null;

	/**
	 * Returns the val.
	 * @return DrawingMLSTPercentage
	 */
	public DrawingMLSTPercentage getVal() {
	    return val;
	}


	/**
	 * Sets the val.
	 * @param val The val to set
	 */
	public void setVal(DrawingMLSTPercentage val) {
	    this.val = val;
	}

}
