/*
 * Builds a DrawingMLSTTextSpacingPoint from an attribute string by parsing an int and storing it
 * with setValue; only the static createObjectFromString converts, and stringToObject always
 * throws.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextSpacingPoint;

/**
 * IM handler for DrawingMLSTTextSpacingPoint
 *
 */

public class DrawingMLSTTextSpacingPointTagHandler extends DrawingMLSimpleTypeTagHandler<DrawingMLSTTextSpacingPoint> {

	public DrawingMLSTTextSpacingPointTagHandler() {
		super();
	}

	public static DrawingMLSTTextSpacingPoint createObjectFromString(String value){
		DrawingMLSTTextSpacingPoint textSpacingPoint = new DrawingMLSTTextSpacingPoint();
		// The parsed int is stored unscaled, so "600" stores 600, while blank or non-numeric text
		// throws NumberFormatException.
		textSpacingPoint.setValue(Integer.parseInt(value));
		return textSpacingPoint;
	}

	// Not implemented for this type.
	protected Object stringToObject(String value) {
		throw new AbstractMethodError();
	}

}
