/*
 * Converts attribute text to a DrawingMLSTTextUnderlineType by delegating to that type's
 * fromString from the static createObjectFromString; stringToObject always throws.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextUnderlineType;

/**
 * IM handler for DrawingMLSTTextUnderlineType
 *
 */
public class DrawingMLSTTextUnderlineTypeTagHandler extends DrawingMLEnumulationTypeTagHandler<DrawingMLSTTextUnderlineType> {

	public DrawingMLSTTextUnderlineTypeTagHandler() {
		super();
	}

	public static DrawingMLSTTextUnderlineType createObjectFromString(String value){
		// No instance state is used, so this can be called without building a handler.
		return DrawingMLSTTextUnderlineType.fromString(value);
	}

	// Not implemented for this type.
	protected Object stringToObject(String value) {
		throw new AbstractMethodError();
	}
}
