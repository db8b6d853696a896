/*
 * Builds a DrawingMLSTTextNonNegativePoint from an attribute string by parsing an int and storing
 * it with setValue; the static createObjectFromString converts and stringToObject always throws.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextNonNegativePoint;

/**
 * IM handler for DrawingMLSTTextNonNegativePoint
 */

public class DrawingMLSTTextNonNegativePointTagHandler extends DrawingMLSimpleTypeTagHandler<DrawingMLSTTextNonNegativePoint> {

	public DrawingMLSTTextNonNegativePointTagHandler() {
		super();
	}

	public static DrawingMLSTTextNonNegativePoint createObjectFromString(String value){
		DrawingMLSTTextNonNegativePoint textNonNegativePoint = new DrawingMLSTTextNonNegativePoint();
		// No sign check happens here, so "-5" parses to -5 and is passed on, while non-numeric
		// text throws NumberFormatException.
		textNonNegativePoint.setValue(Integer.parseInt(value));
		return textNonNegativePoint;
	}

	// Not implemented for this type.
	protected Object stringToObject(String value) {
		throw new AbstractMethodError();
	}
}
