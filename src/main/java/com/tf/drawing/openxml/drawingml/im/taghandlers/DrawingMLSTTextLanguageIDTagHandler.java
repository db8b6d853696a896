/*
 * Wraps an attribute string in a DrawingMLSTTextLanguageID through the static
 * createObjectFromString, with stringToObject always throwing.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextLanguageID;

/**
 * IM handler for DrawingMLSTTextLanguageID
 */

public class DrawingMLSTTextLanguageIDTagHandler extends DrawingMLSimpleTypeTagHandler<DrawingMLSTTextLanguageID> {

	public DrawingMLSTTextLanguageIDTagHandler() {
		super();
	}

	public static DrawingMLSTTextLanguageID createObjectFromString(String value){
		DrawingMLSTTextLanguageID languageID = new DrawingMLSTTextLanguageID();
		// The text is stored as given, with no parsing, trimming or format check here, so even ""
		// or null reaches setValue unchanged.
		languageID.setValue(value);
		return languageID;
	}

	// Not implemented for this type.
	protected Object stringToObject(String value) {
		throw new AbstractMethodError();
	}
}
