/*
 * Builds a DrawingMLSTTextIndent by parsing the string with
 * DrawingMLSTCoordinate32TagHandler.createObjectFromString and storing that result via setValue;
 * stringToObject always throws, so the static method is the only converter here.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextIndent;

/**
 * IM handler for DrawingMLSTTextIndent
 */

public class DrawingMLSTTextIndentTagHandler extends DrawingMLSimpleTypeTagHandler<DrawingMLSTTextIndent> {

	public DrawingMLSTTextIndentTagHandler() {
		super();
	}

	public static DrawingMLSTTextIndent createObjectFromString(String value){
		DrawingMLSTTextIndent textIndent = new DrawingMLSTTextIndent();
		// Parsing rules and errors come wholly from the coordinate handler.
		textIndent.setValue(DrawingMLSTCoordinate32TagHandler.createObjectFromString(value));
		return textIndent;
	}

	// Not implemented for this type.
	protected Object stringToObject(String value) {
		throw new AbstractMethodError();
	}
}
