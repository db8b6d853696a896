/*
 * Converts text to a DrawingMLSTRelFromH through that type's valueOf, but only through the static
 * method.
 */
package com.tf.write.filter.docx.drawingml.im.taghandler;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.write.filter.docx.drawingml.model.DrawingMLSTRelFromH;

public class DrawingMLSTRelFromHTagHandler extends DrawingMLEnumulationTypeTagHandler<DrawingMLSTRelFromH>{

	public static DrawingMLSTRelFromH createObjectFromString(String text){
		return DrawingMLSTRelFromH.valueOf(text);
	}	
	
	/**
	 * Always throws AbstractMethodError, so any text converted through the base class hook fails;
	 * callers must use createObjectFromString.
	 */
	protected DrawingMLSTRelFromH stringToObject(String value) {
		throw new AbstractMethodError();
	}
}
