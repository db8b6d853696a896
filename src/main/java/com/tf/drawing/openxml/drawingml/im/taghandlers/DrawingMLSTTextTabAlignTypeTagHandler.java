/*
 * Converts attribute text to a DrawingMLSTTextTabAlignType via that type's fromString, called from
 * the static createObjectFromString; the stringToObject override always throws.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextTabAlignType;

/**
 * IM handler for DrawingMLSTTextTabAlignType
 */
public class DrawingMLSTTextTabAlignTypeTagHandler extends DrawingMLEnumulationTypeTagHandler<DrawingMLSTTextTabAlignType> {

	public DrawingMLSTTextTabAlignTypeTagHandler() {
		super();
	}

	public static DrawingMLSTTextTabAlignType createObjectFromString(String value){
		// The string is passed as given, without trimming or case folding here.
		return DrawingMLSTTextTabAlignType.fromString(value);
	}

	// Not implemented for this type.
	protected Object stringToObject(String value) {
		throw new AbstractMethodError();
	}
}
