/*
 * Converts attribute text to a DrawingMLSTTextHorzOverflowType via that type's fromString, reached
 * through the static createObjectFromString; the stringToObject override always throws, so callers
 * need the static method.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextHorzOverflowType;

/**
 * IM handler for DrawingMLSTTextHorzOverflowType
 */

public class DrawingMLSTTextHorzOverflowTypeTagHandler extends DrawingMLEnumulationTypeTagHandler<DrawingMLSTTextHorzOverflowType> {

	public DrawingMLSTTextHorzOverflowTypeTagHandler() {
		super();
	}

	public static DrawingMLSTTextHorzOverflowType createObjectFromString(String value){
		// No null or blank check happens here, so such input goes straight to fromString.
		return DrawingMLSTTextHorzOverflowType.fromString(value);
	}

	// Not implemented for this type.
	protected Object stringToObject(String value) {
		throw new AbstractMethodError();
	}
}
