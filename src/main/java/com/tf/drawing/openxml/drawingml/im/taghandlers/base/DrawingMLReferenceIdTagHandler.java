/*
 * Simple-type tag handler whose result type is ReferenceId, a single-string wrapper.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers.base;

public class DrawingMLReferenceIdTagHandler extends DrawingMLSimpleTypeTagHandler<ReferenceId> {

	@Override
	protected ReferenceId stringToObject(String str) {
		throw new AbstractMethodError();
	}

}
