/*
 * Converts text to a DrawingMLSTRelFromV through that type's valueOf, but only through the static
 * method.
 */
package com.tf.write.filter.docx.drawingml.im.taghandler;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.write.filter.docx.drawingml.model.DrawingMLSTRelFromV;

public class DrawingMLSTRelFromVTagHandler extends DrawingMLEnumulationTypeTagHandler<DrawingMLSTRelFromV>{
	
	public static DrawingMLSTRelFromV createObjectFromString(String text){
		return DrawingMLSTRelFromV.valueOf(text);
	}

	/**
	 * Always throws AbstractMethodError; conversion works only through the static
	 * createObjectFromString.
	 */
	protected DrawingMLSTRelFromV stringToObject(String value) {
		throw new AbstractMethodError();
	}

}
