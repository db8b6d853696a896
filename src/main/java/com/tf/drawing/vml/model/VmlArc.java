/*
 * Supplies the v:arc element name and is built without a source shape.
 */
package com.tf.drawing.vml.model;

import com.tf.drawing.vml.parser.XML;

/**
 * v:arc: an elliptic arc.
 */
public abstract class VmlArc extends VmlShapeObject {

	protected VmlArc() {
	}

	@Override
	protected String getTagName() {
		return XML.Tag.v_arc.toString();
	}
}
