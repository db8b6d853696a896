/*
 * Converts attribute text to a DrawingMLSTTextStrikeType by delegating to that type's fromString
 * through the static createObjectFromString; stringToObject always throws.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextStrikeType;

/**
 * IM handler for DrawingMLSTTextStrikeType
 */

public class DrawingMLSTTextStrikeTypeTagHandler extends DrawingMLEnumulationTypeTagHandler<DrawingMLSTTextStrikeType> {

	public DrawingMLSTTextStrikeTypeTagHandler() {
		super();
	}

	public static DrawingMLSTTextStrikeType createObjectFromString(String value){
		return DrawingMLSTTextStrikeType.fromString(value);
	}

	// Not implemented for this type.
	protected Object stringToObject(String value) {
		// Code that reaches this handler through the base class hook gets AbstractMethodError, an
		// Error rather than an Exception.
		throw new AbstractMethodError();
	}
}
