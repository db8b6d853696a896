package com.tf.drawing.vml.model;

import com.tf.drawing.AutoShape;
import com.tf.drawing.IShape;
import com.tf.drawing.vml.parser.XML;
import com.tf.drawing.vml.util.VmlConvertUtil;

/**
 * v:shape: a shape of any type, written with its type number, adjust values and path. A picture
 * frame (type 75) refers to the picture frame's v:shapetype, written before it, in place of a
 * path: readers take that as a picture.
 */
public abstract class VmlShape extends VmlShapeObject {

	private static final int PICTURE_FRAME = 75;

	private static final String PICTURE_FRAME_TYPE = "<v:shapetype id=\"_x0000_t75\" coordsize=\"21600,21600\""
			+ " o:spt=\"75\" o:preferrelative=\"t\" filled=\"f\" stroked=\"f\"><v:path o:extrusionok=\"f\""
			+ " gradientshapeok=\"t\" o:connecttype=\"rect\"/><o:lock v:ext=\"edit\" aspectratio=\"t\"/></v:shapetype>";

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
		if (shape.getShapeType() == PICTURE_FRAME)
			sb.append(" type=\"#_x0000_t75\"");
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
		if (shape instanceof AutoShape && ((AutoShape) shape).isDefined(AutoShape.PATH)
				&& shape.getShapeType() != PICTURE_FRAME) {
			String path = VmlConvertUtil.convertPathString((AutoShape) shape);
			if (path != null && path.length() > 0)
				sb.append(" path=\"").append(path).append('"');
		}
		return sb.toString();
	}

	@Override
	public String exportXML() {
		String xml = super.exportXML();
		return shape.getShapeType() == PICTURE_FRAME ? PICTURE_FRAME_TYPE + xml : xml;
	}
}
