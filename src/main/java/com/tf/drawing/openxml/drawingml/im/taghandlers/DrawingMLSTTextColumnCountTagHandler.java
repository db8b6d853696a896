/*
 * Builds a DrawingMLSTTextColumnCount from an attribute string through the static
 * createObjectFromString, while the inherited stringToObject hook always throws instead.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextColumnCount;

/**
 * IM handler for DrawingMLSTTextColumnCount
 */

public class DrawingMLSTTextColumnCountTagHandler extends DrawingMLSimpleTypeTagHandler<DrawingMLSTTextColumnCount> {

	public DrawingMLSTTextColumnCountTagHandler() {
		super();
	}

	public static DrawingMLSTTextColumnCount createObjectFromString(String value){
		DrawingMLSTTextColumnCount textColumnCount = new DrawingMLSTTextColumnCount();
		// Parses decimal text, so "2" stores 2, while null, "", "2.5" or text outside the int
		// range throws NumberFormatException, and no range check happens here.
		textColumnCount.setValue(Integer.parseInt(value));
		return textColumnCount;
	}

	// Not implemented for this type.
	protected Object stringToObject(String value) {
		throw new AbstractMethodError();
	}
}
