package com.tf.drawing.vml.model;

import com.tf.drawing.vml.parser.XML;

/**
 * v:shapetype: a shape definition that shapes refer to.
 */
public abstract class VmlShapeType extends VmlShapeObject {

	protected VmlShapeType() {
	}

	@Override
	protected String getTagName() {
		return XML.Tag.v_shapetype.toString();
	}
}
