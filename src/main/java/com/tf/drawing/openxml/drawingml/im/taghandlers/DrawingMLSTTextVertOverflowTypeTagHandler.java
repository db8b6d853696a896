/*
 * Converts attribute text to a DrawingMLSTTextVertOverflowType via that type's fromString, reached
 * through the static createObjectFromString; the stringToObject override always throws.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextVertOverflowType;

/**
 * IM handler for DrawingMLSTTextVertOverflowType
 */

public class DrawingMLSTTextVertOverflowTypeTagHandler extends DrawingMLEnumulationTypeTagHandler<DrawingMLSTTextVertOverflowType> {

	public DrawingMLSTTextVertOverflowTypeTagHandler() {
		super();
	}

	public static DrawingMLSTTextVertOverflowType createObjectFromString(String value){
		// Handling of null or unknown text is left entirely to fromString, since nothing is
		// checked or caught here.
		return DrawingMLSTTextVertOverflowType.fromString(value);
	}

	// Not implemented for this type.
	protected Object stringToObject(String value) {
		throw new AbstractMethodError();
	}
}
