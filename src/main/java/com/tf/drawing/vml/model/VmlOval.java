/*
 * Supplies the v:oval element name; fill, line and child elements come from the source shape.
 */
package com.tf.drawing.vml.model;

import com.tf.drawing.IShape;
import com.tf.drawing.vml.parser.XML;

/**
 * v:oval: an ellipse.
 */
public abstract class VmlOval extends VmlShapeObject {

	public VmlOval(IShape shape) {
		super(shape);
	}

	@Override
	protected String getTagName() {
		return XML.Tag.v_oval.toString();
	}
}
