/*
 * Supplies the v:curve element name and is built without a source shape.
 */
package com.tf.drawing.vml.model;

import com.tf.drawing.vml.parser.XML;

/**
 * v:curve: a cubic curve.
 */
public abstract class VmlCurve extends VmlShapeObject {

	protected VmlCurve() {
	}

	@Override
	protected String getTagName() {
		return XML.Tag.v_curve.toString();
	}
}
