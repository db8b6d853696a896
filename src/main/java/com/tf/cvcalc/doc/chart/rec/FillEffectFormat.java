/*
 * Holds one drawing shape as a chart node, settable and readable through its accessors.
 */
package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;
import com.tf.drawing.IShape;

/**
 * Holds the shape that carries a fill effect.
 *
 */
public class FillEffectFormat extends Node {

	private IShape shape;

	@Override
	public Object clone() {

		FillEffectFormat efrmt = new FillEffectFormat();
		// Needs a shape set first; a null shape makes the copy() call fail.
		efrmt.setShape(getShape().copy());

		return efrmt;
	}

	public IShape getShape() {
		return shape;
	}

	public void setShape(IShape shape) {
		this.shape = shape;
	}

}
