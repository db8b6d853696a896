/*
 * Simple-type tag handler whose result type is ReferenceEmbeded, a wrapper around one string.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers.base;

public class DrawingMLReferenceEmbededTagHandler extends DrawingMLSimpleTypeTagHandler<ReferenceEmbeded> {

	@Override
	protected ReferenceEmbeded stringToObject(String str) {
		throw new AbstractMethodError();
	}

}
