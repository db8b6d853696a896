/*
 * Adds from and to points, written as the v:line attributes, to a shape element. All four
 * coordinates start at 0.
 */
package com.tf.drawing.vml.model;

import com.tf.drawing.IShape;
import com.tf.drawing.vml.parser.XML;

/**
 * v:line: a line from one point to another.
 */
public abstract class VmlLine extends VmlShapeObject {

	private float fromX, fromY, toX, toY;

	public VmlLine(IShape shape) {
		super(shape);
	}

	@Override
	protected String getTagName() {
		return XML.Tag.v_line.toString();
	}

	public float getFromX() {
		return fromX;
	}

	public void setFromX(float x) {
		fromX = x;
	}

	public float getFromY() {
		return fromY;
	}

	public void setFromY(float y) {
		fromY = y;
	}

	public float getToX() {
		return toX;
	}

	public void setToX(float x) {
		toX = x;
	}

	public float getToY() {
		return toY;
	}

	public void setToY(float y) {
		toY = y;
	}

	@Override
	protected String getAttribute() {
		// Floats print with Java's float formatting, so (0,0) to (10,5) gives from="0.0,0.0"
		// to="10.0,5.0".
		return " from=\"" + fromX + "," + fromY + "\" to=\"" + toX + "," + toY + "\"";
	}
}
