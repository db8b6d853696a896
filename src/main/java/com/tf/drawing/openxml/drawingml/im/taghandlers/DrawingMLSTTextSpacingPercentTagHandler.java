/*
 * Builds a DrawingMLSTTextSpacingPercent by parsing the string with
 * DrawingMLSTPercentageTagHandler.createObjectFromString and wrapping the result via setValue, the
 * same path the font-scale handler uses; stringToObject always throws.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextSpacingPercent;

/**
 * IM handler for DrawingMLSTTextSpacingPercent
 */

public class DrawingMLSTTextSpacingPercentTagHandler extends DrawingMLSimpleTypeTagHandler<DrawingMLSTTextSpacingPercent> {

	public DrawingMLSTTextSpacingPercentTagHandler() {
		super();
	}

	public static DrawingMLSTTextSpacingPercent createObjectFromString(String value){
		DrawingMLSTTextSpacingPercent textSpacingPercent = new DrawingMLSTTextSpacingPercent();
		// Percentage parsing and any exception it throws surface here unchanged, since nothing is
		// caught.
		textSpacingPercent.setValue(DrawingMLSTPercentageTagHandler.createObjectFromString(value));
		return textSpacingPercent;
	}

	// Not implemented for this type.
	protected Object stringToObject(String value) {
		throw new AbstractMethodError();
	}
}
