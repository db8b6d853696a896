/*
 * Simple-type tag handler whose parsed element text has the Integer type.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers.base;

public class DrawingMLIntegerTagHandler extends DrawingMLSimpleTypeTagHandler<Integer> {

	@Override
	protected Integer stringToObject(String str) {
		throw new AbstractMethodError();
	}

}
