/*
 * Builds a DrawingMLSTTextMargin by parsing the string with
 * DrawingMLSTCoordinate32TagHandler.createObjectFromString and storing the result via setValue,
 * the same parse the text-indent handler uses; stringToObject always throws.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextMargin;

/**
 * IM handler for DrawingMLSTTextMargin
 */
public class DrawingMLSTTextMarginTagHandler extends DrawingMLSimpleTypeTagHandler<DrawingMLSTTextMargin> {

	public DrawingMLSTTextMarginTagHandler() {
		super();
	}

	public static DrawingMLSTTextMargin createObjectFromString(String value){
		DrawingMLSTTextMargin textMargin = new DrawingMLSTTextMargin();
		// No margin-specific check is added, so accepted text and failures are those of the
		// coordinate handler.
		textMargin.setValue(DrawingMLSTCoordinate32TagHandler.createObjectFromString(value));
		return textMargin;
	}

	// Not implemented for this type.
	protected Object stringToObject(String value) {
		throw new AbstractMethodError();
	}
}
