/*
 * Builds a DrawingMLSTTextPoint from an attribute string by parsing an int and storing it with
 * setValue; stringToObject always throws, leaving the static method as the converter.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextPoint;

/**
 * IM handler for DrawingMLSTTextPoint
 */

public class DrawingMLSTTextPointTagHandler extends DrawingMLSimpleTypeTagHandler<DrawingMLSTTextPoint> {

	public DrawingMLSTTextPointTagHandler() {
		super();
	}

	public static DrawingMLSTTextPoint createObjectFromString(String value){
		DrawingMLSTTextPoint textPoint = new DrawingMLSTTextPoint();
		// "-200" parses to -200, while text such as "12pt" throws NumberFormatException.
		textPoint.setValue(Integer.parseInt(value));
		return textPoint;
	}

	// Not implemented for this type.
	protected Object stringToObject(String value) {
		throw new AbstractMethodError();
	}
}
