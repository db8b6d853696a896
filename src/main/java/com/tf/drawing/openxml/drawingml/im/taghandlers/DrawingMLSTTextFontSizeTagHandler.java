/*
 * Builds a DrawingMLSTTextFontSize from an attribute string by parsing it as an int and storing it
 * with setValue; only the static createObjectFromString converts, and stringToObject always
 * throws.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextFontSize;

/**
 * IM handler for DrawingMLSTTextFontSize
 */
public class DrawingMLSTTextFontSizeTagHandler extends DrawingMLSimpleTypeTagHandler<DrawingMLSTTextFontSize> {

	public DrawingMLSTTextFontSizeTagHandler() {
		super();
	}

	public static DrawingMLSTTextFontSize createObjectFromString(String value){
		DrawingMLSTTextFontSize textFontSize = new DrawingMLSTTextFontSize();
		// Text such as "1800" gives 1800 unchanged, with no scaling or bounds check, and
		// non-numeric text throws NumberFormatException.
		textFontSize.setValue(Integer.parseInt(value));
		return textFontSize;
	}

	// Not implemented for this type.
	protected Object stringToObject(String value) {
		throw new AbstractMethodError();
	}
}
