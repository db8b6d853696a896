/*
 * Converts text to a DrawingMLSTWrapText through that type's valueOf, but only through the static
 * method.
 */
package com.tf.write.filter.docx.drawingml.im.taghandler;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.write.filter.docx.drawingml.model.DrawingMLSTWrapText;

public class DrawingMLSTWrapTextTagHandler extends DrawingMLEnumulationTypeTagHandler<DrawingMLSTWrapText>{

	public static DrawingMLSTWrapText createObjectFromString(String text){
		return DrawingMLSTWrapText.valueOf(text);
	}

	
	
	/**
	 * Always throws AbstractMethodError; callers must use createObjectFromString instead.
	 */
	protected DrawingMLSTWrapText stringToObject(String value) {
		throw new AbstractMethodError();
	}	
	
}
