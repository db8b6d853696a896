package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAngle;

public class DrawingMLCTAngle extends DrawingMLObject {

	// ### Variables
	// #### Attributes ####
	private DrawingMLSTAngle val = null;
	
	// ### Methods

	/**
	 * @return val
	 */
	public DrawingMLSTAngle getVal() {
		// Null until setVal is called, so readers must handle an absent angle.
		return this.val;
	}

	/**
	 * @param val
	 *            설정할 val
	 */
	public void setVal(DrawingMLSTAngle val) {
		this.val = val;
	}

}// end of class
