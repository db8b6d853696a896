/*
 * Converts attribute text to a DrawingMLSTTextVerticalType through that type's fromString, called
 * by the static createObjectFromString; stringToObject always throws AbstractMethodError.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextVerticalType;

/**
 * IM handler for DrawingMLSTTextVerticalType
 */

public class DrawingMLSTTextVerticalTypeTagHandler extends DrawingMLEnumulationTypeTagHandler<DrawingMLSTTextVerticalType> {

	public DrawingMLSTTextVerticalTypeTagHandler() {
		super();
	}

	public static DrawingMLSTTextVerticalType createObjectFromString(String value){
		// Nothing is caught here, so any exception from fromString passes to the caller.
		return DrawingMLSTTextVerticalType.fromString(value);
	}

	// Not implemented for this type.
	protected Object stringToObject(String value) {
		throw new AbstractMethodError();
	}
}
