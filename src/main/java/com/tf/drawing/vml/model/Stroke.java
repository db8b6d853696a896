/*
 * Copies the dash style and the two arrowheads from a shape's LineFormat. It writes them, plus an
 * optional line picture source, as a v:stroke element. Index 0 and out-of-range values are left
 * out as defaults.
 */
package com.tf.drawing.vml.model;

import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.vml.parser.XML;

/**
 * v:stroke: the line of a shape beyond its color and weight: dashes, arrows and a line picture.
 */
public class Stroke implements ShapeElement {

	protected int _dashStyle;
	protected int _startArrow;
	protected int _endArrow;
	protected String _src;

	private static final String[] DASH_STR = { "solid", "shortdash", "shortdot", "shortdashdot",
			"shortdashdotdot", "dot", "dash", "longdash", "dashdot", "longdashdot", "longdashdotdot" };
	private static final String[] ARROW_STR = { "none", "block", "classic", "diamond", "oval", "open" };

	public Stroke(IShape shape) {
		LineFormat lf = shape.getLineFormat();
		if (lf != null) {
			_dashStyle = lf.getDashStyle();
			_startArrow = lf.getStartArrowHead();
			_endArrow = lf.getEndArrowHead();
		}
	}

	public void setSrc(String src) {
		_src = src;
	}

	public String toVml() {
		StringBuilder sb = new StringBuilder("<" + XML.Tag.v_stroke);
		// For example, dash style 6 gives dashstyle="dash".
		if (_dashStyle > 0 && _dashStyle < DASH_STR.length)
			sb.append(" dashstyle=\"").append(DASH_STR[_dashStyle]).append('"');
		if (_startArrow > 0 && _startArrow < ARROW_STR.length)
			sb.append(" startarrow=\"").append(ARROW_STR[_startArrow]).append('"');
		if (_endArrow > 0 && _endArrow < ARROW_STR.length)
			sb.append(" endarrow=\"").append(ARROW_STR[_endArrow]).append('"');
		if (_src != null)
			sb.append(" src=\"").append(_src).append('"');
		sb.append("/>");
		// When no attribute was added, the bare "<v:stroke/>" carries nothing, so null is returned
		// and the element is skipped.
		return sb.toString().equals("<" + XML.Tag.v_stroke + "/>") ? null : sb.toString();
	}
}
