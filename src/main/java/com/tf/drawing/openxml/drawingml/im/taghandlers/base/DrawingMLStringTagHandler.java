/*
 * Simple-type tag handler whose value is the element's buffered text, returned unchanged as a
 * String with no trimming or parsing.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers.base;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;

public class DrawingMLStringTagHandler extends DrawingMLSimpleTypeTagHandler<String> {

	public DrawingMLStringTagHandler(IDrawingMLImportObjectFactory objectFactory) {
	}

	@Override
	protected String stringToObject(String str) {
		return str;
	}
}
