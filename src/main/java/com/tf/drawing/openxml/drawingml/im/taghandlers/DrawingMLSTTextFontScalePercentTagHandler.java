/*
 * Builds a DrawingMLSTTextFontScalePercent by first parsing the string with
 * DrawingMLSTPercentageTagHandler.createObjectFromString and wrapping that result through
 * setValue, so its accepted text format and failures are those of the percentage handler.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextFontScalePercent;

/**
 * IM handler for DrawingMLSTTextFontScalePercent
 */

public class DrawingMLSTTextFontScalePercentTagHandler extends DrawingMLSimpleTypeTagHandler<DrawingMLSTTextFontScalePercent> {

	public DrawingMLSTTextFontScalePercentTagHandler() {
		super();
	}

	public static DrawingMLSTTextFontScalePercent createObjectFromString(String value){
		DrawingMLSTTextFontScalePercent textFontScalePercent = new DrawingMLSTTextFontScalePercent();
		textFontScalePercent.setValue(DrawingMLSTPercentageTagHandler.createObjectFromString(value));
		return textFontScalePercent;
	}

	// Not implemented for this type.
	protected Object stringToObject(String value) {
		// Only the static factory above converts text; this hook always throws
		// AbstractMethodError.
		throw new AbstractMethodError();
	}
}
