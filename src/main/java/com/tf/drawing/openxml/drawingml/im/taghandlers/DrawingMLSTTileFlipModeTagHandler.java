/*
 * Converts attribute text to a DrawingMLSTTileFlipMode by delegating to that type's fromString
 * from the static createObjectFromString; stringToObject always throws AbstractMethodError.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTileFlipMode;

/**
 * IM handler for DrawingMLSTTileFlipMode
 *
 */

public class DrawingMLSTTileFlipModeTagHandler extends DrawingMLEnumulationTypeTagHandler<DrawingMLSTTileFlipMode> {

	public DrawingMLSTTileFlipModeTagHandler() {
		super();
	}

	public static DrawingMLSTTileFlipMode createObjectFromString(String value){
		// Being static, it uses no handler state and needs no instance.
		return DrawingMLSTTileFlipMode.fromString(value);
	}

	// Not implemented for this type.
	protected Object stringToObject(String value) {
		throw new AbstractMethodError();
	}
}
