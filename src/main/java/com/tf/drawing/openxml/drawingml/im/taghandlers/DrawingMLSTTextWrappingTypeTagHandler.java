/*
 * Converts attribute text to a DrawingMLSTTextWrappingType via that type's fromString, reached
 * through the static createObjectFromString; the stringToObject override always throws.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextWrappingType;

/**
 * IM handler for DrawingMLSTTextWrappingType
 */

public class DrawingMLSTTextWrappingTypeTagHandler extends DrawingMLEnumulationTypeTagHandler<DrawingMLSTTextWrappingType> {

	public DrawingMLSTTextWrappingTypeTagHandler() {
		super();
	}

	public static DrawingMLSTTextWrappingType createObjectFromString(String value){
		// The string goes to fromString unchanged, with no trimming or null check here.
		return DrawingMLSTTextWrappingType.fromString(value);
	}

	// Not implemented for this type.
	protected Object stringToObject(String value) {
		throw new AbstractMethodError();
	}
}
