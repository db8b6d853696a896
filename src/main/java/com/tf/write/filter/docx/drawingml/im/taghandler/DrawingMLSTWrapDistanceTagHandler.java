/*
 * Parses decimal text into a DrawingMLSTWrapDistance. For example, "114300" gives a distance whose
 * value is 114300.
 */
package com.tf.write.filter.docx.drawingml.im.taghandler;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.write.filter.docx.drawingml.model.DrawingMLSTWrapDistance;

public class DrawingMLSTWrapDistanceTagHandler extends DrawingMLSimpleTypeTagHandler<DrawingMLSTWrapDistance>{

	/**
	 * Integer.parseInt throws NumberFormatException for null or non-decimal text.
	 */
	public static DrawingMLSTWrapDistance createObjectFromString(String value){
		DrawingMLSTWrapDistance wrap = new DrawingMLSTWrapDistance();
		wrap.setValue(Integer.parseInt(value));
		return wrap;
	}
	
	/**
	 * Always throws AbstractMethodError, so only the static method converts.
	 */
	protected DrawingMLSTWrapDistance stringToObject(String value) {
		throw new AbstractMethodError();
	}
}
