/*
 * Supplies the v:rect element name; fill, line and child elements come from the source shape.
 */
package com.tf.drawing.vml.model;

import com.tf.drawing.IShape;
import com.tf.drawing.vml.parser.XML;

/**
 * v:rect: a rectangle.
 */
public abstract class VmlRect extends VmlShapeObject {

	public VmlRect(IShape shape) {
		super(shape);
	}

	@Override
	protected String getTagName() {
		return XML.Tag.v_rect.toString();
	}
}
