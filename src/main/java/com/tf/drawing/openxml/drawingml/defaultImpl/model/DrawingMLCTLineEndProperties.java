/*
 * Holds the three attributes of a line end (length, type and width), each in its own simple-type
 * object; every field starts null and changes only through its setter.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLineEndLength;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLineEndType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLineEndWidth;

/**
 * CT_LineEndProperties of DrawingML.
 */
public class DrawingMLCTLineEndProperties extends DrawingMLObject {

	/**
	 * Each getter returns the reference its setter last stored, null included; the three values
	 * are set and read independently.
	 */
	private DrawingMLSTLineEndLength len = null;

	public DrawingMLSTLineEndLength getLen() {
		return len;
	}

	public void setLen(DrawingMLSTLineEndLength len) {
		this.len = len;
	}

	private DrawingMLSTLineEndType type = null;

	public DrawingMLSTLineEndType getType() {
		return type;
	}

	public void setType(DrawingMLSTLineEndType type) {
		this.type = type;
	}

	private DrawingMLSTLineEndWidth w = null;

	public DrawingMLSTLineEndWidth getW() {
		return w;
	}

	public void setW(DrawingMLSTLineEndWidth w) {
		this.w = w;
	}
}
