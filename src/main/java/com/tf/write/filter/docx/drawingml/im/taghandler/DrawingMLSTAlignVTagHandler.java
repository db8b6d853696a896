/*
 * Converts text to a DrawingMLSTAlignV through that type's valueOf. The conversion is offered as a
 * static method and also through the base class's stringToObject hook.
 */
package com.tf.write.filter.docx.drawingml.im.taghandler;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.write.filter.docx.drawingml.model.DrawingMLSTAlignV;

public class DrawingMLSTAlignVTagHandler extends DrawingMLEnumulationTypeTagHandler<DrawingMLSTAlignV>{
	
	public static DrawingMLSTAlignV createObjectFromString(String text){
		return DrawingMLSTAlignV.valueOf(text);
	}
	
	/**
	 * Delegates to the static method, so both paths share one conversion.
	 */
	protected DrawingMLSTAlignV stringToObject(String value) {
		return createObjectFromString(value);
	}

}
