/*
 * Maps an attribute string to a DrawingMLSTTextFontAlignType by delegating to that type's
 * fromString; the static createObjectFromString is the working entry point, and stringToObject
 * always throws.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextFontAlignType;

/**
 * IM handler for DrawingMLSTTextFontAlignType
 */

public class DrawingMLSTTextFontAlignTypeTagHandler extends DrawingMLEnumulationTypeTagHandler<DrawingMLSTTextFontAlignType> {

	public DrawingMLSTTextFontAlignTypeTagHandler() {
		super();
	}

	public static DrawingMLSTTextFontAlignType createObjectFromString(String value){
		return DrawingMLSTTextFontAlignType.fromString(value);
	}

	// Not implemented for this type.
	protected Object stringToObject(String value) {
		// AbstractMethodError is an Error, so a catch of Exception around a call will not stop it.
		throw new AbstractMethodError();
	}
}
