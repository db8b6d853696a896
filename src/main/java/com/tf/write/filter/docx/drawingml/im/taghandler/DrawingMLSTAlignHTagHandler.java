/*
 * Converts text to a DrawingMLSTAlignH through that type's valueOf. The conversion is offered as a
 * static method and also through the base class's stringToObject hook.
 */
package com.tf.write.filter.docx.drawingml.im.taghandler;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.write.filter.docx.drawingml.model.DrawingMLSTAlignH;

public class DrawingMLSTAlignHTagHandler extends DrawingMLEnumulationTypeTagHandler<DrawingMLSTAlignH>{

    public static DrawingMLSTAlignH createObjectFromString(String text){
    	return DrawingMLSTAlignH.valueOf(text);
    }

	/**
	 * Delegates to the static method, so static callers and the base class convert text the same
	 * way.
	 */
	protected DrawingMLSTAlignH stringToObject(String value) {
		return createObjectFromString(value);
	}	
}
