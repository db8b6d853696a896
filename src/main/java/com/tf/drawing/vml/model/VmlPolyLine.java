/*
 * Supplies the v:polyline element name and is built without a source shape.
 */
package com.tf.drawing.vml.model;

import com.tf.drawing.vml.parser.XML;

/**
 * v:polyline: connected lines.
 */
public abstract class VmlPolyLine extends VmlShapeObject {

	protected VmlPolyLine() {
	}

	@Override
	protected String getTagName() {
		return XML.Tag.v_polyline.toString();
	}
}
