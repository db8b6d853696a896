/*
 * Reads a shape's ShadowFormat into fields and writes a v:shadow element. Each attribute is
 * emitted only when it differs from the default kept in the static constants, so a default shadow
 * comes out as just on="t". With no ShadowFormat the fields keep their defaults and _shadow stays
 * false, so toVml returns null.
 */
package com.tf.drawing.vml.model;

import java.util.Arrays;

import com.tf.awt.Color;
import com.tf.awt.Point;
import com.tf.awt.geom.Point2D;
import com.tf.drawing.IShape;
import com.tf.drawing.ShadowFormat;
import com.tf.drawing.vml.parser.XML;
import com.tf.drawing.vml.util.VmlConvertUtil;

/**
 * v:shadow: the shadow of a shape; offsets in points, the transform matrix as scales and
 * perspective.
 */
public class Shadow implements ShapeElement {

	/** the shadow types, indexed like ShadowFormat.TYPE */
	public static final String[] SHADOW_STR = { "single", "double", "perspective", "shaperelative",
			"drawingrelative", "emboss" };

	protected static final Point DEFAULT_OFFSET = new Point(2, 2);
	protected static final Point DEFAULT_OFFSET2 = new Point(-2, -2);
	protected static final Color DEFAULT_COLOR2 = new Color(0xCBCBCB);
	protected static final Point2D DEFAULT_ORIGIN = new Point2D.Double(0, 0);
	/** scale x to x, y to x, x to y, y to y, perspective x, y */
	protected static final double[] DEFAULT_MATRIX = { 1, 0, 0, 1, 0, 0 };

	protected String _id;
	protected boolean _shadow;
	protected int _type;
	protected Color _color = Color.GRAY;
	protected double _opacity = 1;
	protected Point _offset = DEFAULT_OFFSET;
	protected Color _color2 = DEFAULT_COLOR2;
	protected Point _offset2 = DEFAULT_OFFSET2;
	protected Point2D _origin = DEFAULT_ORIGIN;
	/**
	 * Cloned so that a change to one shadow's matrix cannot alter the shared default array.
	 */
	protected double[] _matrix = DEFAULT_MATRIX.clone();

	public Shadow(IShape shape) {
		ShadowFormat sf = shape.getShadowFormat();
		if (sf == null)
			return;
		_shadow = sf.isShadowed();
		_type = sf.getType();
		_color = sf.getColor().toRGBColor(shape);
		_opacity = sf.getOpacity();
		// offsets are kept in EMU: 12700 to a point
		_offset = new Point(Math.round(sf.getOffsetX() / 12700f), Math.round(sf.getOffsetY() / 12700f));
		_color2 = sf.getSecondColor().toRGBColor(shape);
		_offset2 = new Point(Math.round(sf.getSecondOffsetX() / 12700f), Math.round(sf.getSecondOffsetY() / 12700f));
		_origin = new Point2D.Double(sf.getOriginX(), sf.getOriginY());
		_matrix = new double[] { sf.getScaleXToX(), sf.getScaleYToX(), sf.getScaleXToY(), sf.getScaleYToY(),
				sf.getPerspectiveX(), sf.getPerspectiveY() };
	}

	public String toVml() {
		if (!_shadow)
			return null;
		StringBuilder sb = new StringBuilder("<" + XML.Tag.v_shadow + " on=\"t\"");
		// Type 0, single, is the default and is left out.
		if (_type > 0 && _type < SHADOW_STR.length)
			sb.append(" type=\"").append(SHADOW_STR[_type]).append('"');
		// Gray is the default color, so it is not written.
		if (!Color.GRAY.equals(_color))
			sb.append(" color=\"").append(VmlConvertUtil.convertColor(_color)).append('"');
		if (_opacity != 1)
			sb.append(" opacity=\"").append(Math.round(_opacity * 65536)).append("f\"");
		if (!DEFAULT_OFFSET.equals(_offset))
			sb.append(" offset=\"").append(_offset.x).append("pt,").append(_offset.y).append("pt\"");
		// Entries equal to the default are left empty between the commas. The four scales use
		// fixed point and the perspectives their plain values, so only scaleYToY at 0.5 gives
		// matrix=",,,32768f,,".
		if (!Arrays.equals(_matrix, DEFAULT_MATRIX)) {
			sb.append(" matrix=\"");
			for (int i = 0; i < _matrix.length; i++) {
				if (i > 0)
					sb.append(',');
				if (_matrix[i] != DEFAULT_MATRIX[i])
					sb.append(i <= 3 ? Math.round(_matrix[i] * 65536) + "f" : String.valueOf(_matrix[i]));
			}
			sb.append('"');
		}
		return sb.append("/>").toString();
	}
}
