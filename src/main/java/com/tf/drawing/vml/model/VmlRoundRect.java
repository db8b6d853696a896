package com.tf.drawing.vml.model;

import com.tf.drawing.IShape;
import com.tf.drawing.vml.parser.XML;

/**
 * v:roundrect: a rectangle whose corner arcs take a fraction of the shorter side.
 */
public abstract class VmlRoundRect extends VmlShapeObject {

	private double arcSize = -1;

	public VmlRoundRect(IShape shape) {
		super(shape);
		if (shape.isDefined(IShape.ADJUST_VALUES[0]))
			arcSize = shape.getAdjustValue(0) / 21600.0;
	}

	@Override
	protected String getTagName() {
		return XML.Tag.v_roundrect.toString();
	}

	@Override
	protected String getAttribute() {
		return arcSize < 0 ? null : " arcsize=\"" + Math.round(arcSize * 65536) + "f\"";
	}
}
