/*
 * Wraps attribute text in a DrawingMLSTTextTypeface through the static createObjectFromString,
 * storing it via setValue; stringToObject always throws.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextTypeface;

/**
 * IM handler for DrawingMLSTTextTypeface
 */
public class DrawingMLSTTextTypefaceTagHandler extends DrawingMLSimpleTypeTagHandler<DrawingMLSTTextTypeface> {

	public DrawingMLSTTextTypefaceTagHandler() {
		super();
	}

	public static DrawingMLSTTextTypeface createObjectFromString(String value){
		DrawingMLSTTextTypeface textTypeface = new DrawingMLSTTextTypeface();
		// The text is stored untouched, with no parsing or check, so null, "" or any name reaches
		// setValue as is.
		textTypeface.setValue(value);
		return textTypeface;
	}

	// Not implemented for this type.
	protected Object stringToObject(String value) {
		throw new AbstractMethodError();
	}
}
