/*
 * Parses decimal text into a DrawingMLSTPositionOffset holding the integer value. For example,
 * "-12700" gives an offset whose value is -12700.
 */
package com.tf.write.filter.docx.drawingml.im.taghandler;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.write.filter.docx.drawingml.model.DrawingMLSTPositionOffset;

public class DrawingMLSTPositionOffsetTagHandler extends DrawingMLSimpleTypeTagHandler<DrawingMLSTPositionOffset>{
	/**
	 * Integer.parseInt throws NumberFormatException for null, empty, non-decimal or
	 * out-of-int-range text, and that exception reaches the caller.
	 */
	public static DrawingMLSTPositionOffset createObjectFromString(String text){
		DrawingMLSTPositionOffset offset = new DrawingMLSTPositionOffset();
		offset.setValue(Integer.parseInt(text));
		return offset;
	}

	
	public DrawingMLSTPositionOffset stringToObject(String text){
		return createObjectFromString(text);
	}
	
	
}
