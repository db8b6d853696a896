package com.tf.drawing.vml.model;

import com.tf.drawing.AutoShape;
import com.tf.drawing.IShape;
import com.tf.drawing.vml.parser.XML;
import com.tf.drawing.vml.util.VmlConvertUtil;

/**
 * v:shape: a shape of any type, written with its type number, adjust values and path.
 */
public abstract class VmlShape extends VmlShapeObject {

	public VmlShape(IShape shape) {
		super(shape);
	}

	@Override
	protected String getTagName() {
		return XML.Tag.v_shape.toString();
	}

	@Override
	protected String getAttribute() {
		StringBuilder sb = new StringBuilder();
		sb.append(" o:spt=\"").append(shape.getShapeType()).append('"');
		StringBuilder adj = new StringBuilder();
		int last = -1;
		for (int i = 0; i < IShape.ADJUST_VALUES.length; i++) {
			if (shape.isDefined(IShape.ADJUST_VALUES[i]))
				last = i;
		}
		for (int i = 0; i <= last; i++) {
			if (i > 0)
				adj.append(',');
			if (shape.isDefined(IShape.ADJUST_VALUES[i]))
				adj.append(shape.getAdjustValue(i));
		}
		if (adj.length() > 0)
			sb.append(" adj=\"").append(adj).append('"');
		if (shape instanceof AutoShape && ((AutoShape) shape).isDefined(AutoShape.PATH)) {
			String path = VmlConvertUtil.convertPathString((AutoShape) shape);
			if (path != null && path.length() > 0)
				sb.append(" path=\"").append(path).append('"');
		}
		return sb.toString();
	}
}
