/*
 * Converts attribute text to a DrawingMLSTTextShapeType through that type's fromString, via the
 * static createObjectFromString; the stringToObject override always throws AbstractMethodError.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextShapeType;

/**
 * IM handler for DrawingMLSTTextShapeType
 */
public class DrawingMLSTTextShapeTypeTagHandler extends DrawingMLEnumulationTypeTagHandler<DrawingMLSTTextShapeType> {

	public DrawingMLSTTextShapeTypeTagHandler() {
		super();
	}

	public static DrawingMLSTTextShapeType createObjectFromString(String value){
		// The result is exactly what fromString returns, with no extra handling of unknown text
		// here.
		return DrawingMLSTTextShapeType.fromString(value);
	}

	// Not implemented for this type.
	protected Object stringToObject(String value) {
		throw new AbstractMethodError();
	}
}
