/*
 * Builds a DrawingMLSTTextIndentLevelType from an attribute string by parsing an int and storing
 * it with setValue; the static createObjectFromString does the work and stringToObject always
 * throws.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextIndentLevelType;

/**
 * IM handler for DrawingMLSTTextIndentLevelType
 */

public class DrawingMLSTTextIndentLevelTypeTagHandler extends DrawingMLSimpleTypeTagHandler<DrawingMLSTTextIndentLevelType> {

	public DrawingMLSTTextIndentLevelTypeTagHandler() {
		super();
	}

	public static DrawingMLSTTextIndentLevelType createObjectFromString(String value){
		DrawingMLSTTextIndentLevelType textIndentLevelType = new DrawingMLSTTextIndentLevelType();
		// Any int is stored as parsed, so "-1" or "99" pass through with no level bound, and
		// non-numeric text throws NumberFormatException.
		textIndentLevelType.setValue(Integer.parseInt(value));
		return textIndentLevelType;
	}

	// Not implemented for this type.
	protected Object stringToObject(String value) {
		throw new AbstractMethodError();
	}
}
