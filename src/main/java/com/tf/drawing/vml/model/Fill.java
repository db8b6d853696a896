/*
 * Builds the v:fill child element from a shape's FillFormat. The constructor copies the fill type
 * and, when one is defined, the second color. toVml writes them with an optional picture source,
 * or writes nothing for a solid fill with no source.
 */
package com.tf.drawing.vml.model;

import com.tf.drawing.FillFormat;
import com.tf.drawing.IShape;
import com.tf.drawing.vml.parser.XML;
import com.tf.drawing.vml.util.VmlConvertUtil;

/**
 * v:fill: the fill of a shape, written when it is not a plain solid fill.
 */
public class Fill implements ShapeElement {

	/** the fill types, indexed like FillFormat.TYPE */
	public static final String[] FILL_STR = { "solid", "pattern", "tile", "frame", "gradient", "gradientRadial",
			"gradientRadial", "gradientUnscaled", "gradientCenter", "background" };

	protected int _fillType;
	protected String _color2;
	protected String _src;

	public Fill(IShape shape) {
		FillFormat ff = shape.getFillFormat();
		if (ff != null) {
			_fillType = ff.getType();
			if (ff.isDefined(FillFormat.SECOND_COLOR))
				_color2 = VmlConvertUtil.convertColor(ff.getSecondColor().toRGBColor(shape));
		}
	}

	public void setSrc(String src) {
		_src = src;
	}

	public String toVml() {
		// Type 0 with no source writes no element; the solid color goes in the shape's fillcolor
		// attribute instead.
		if (_fillType == 0 && _src == null)
			return null;
		StringBuilder sb = new StringBuilder("<" + XML.Tag.v_fill);
		// Only types 1 and up are written; for example, type 4 gives type="gradient".
		if (_fillType > 0 && _fillType < FILL_STR.length)
			sb.append(" type=\"").append(FILL_STR[_fillType]).append('"');
		if (_color2 != null)
			sb.append(" color2=\"").append(_color2).append('"');
		if (_src != null)
			sb.append(" src=\"").append(_src).append('"');
		return sb.append("/>").toString();
	}
}
