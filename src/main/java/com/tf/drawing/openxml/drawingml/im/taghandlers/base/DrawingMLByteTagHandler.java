/*
 * Simple-type tag handler whose parsed element text has the Byte type.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers.base;

public class DrawingMLByteTagHandler extends DrawingMLSimpleTypeTagHandler<Byte> {

	@Override
	protected Byte stringToObject(String str) {
		throw new AbstractMethodError();
	}

}
