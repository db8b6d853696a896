/*
 * Holds the common VML attributes of one element and serialises them with toVml as attribute text
 * to place after an element name. Null fields are left out. Coordorigin and coordsize are left out
 * while they equal their defaults of 0,0 and 21600,21600, unless exportDefaultValues forces
 * coordsize out. The style object is created in the constructor and handed out by getStyle for
 * callers to fill.
 */
package com.tf.drawing.vml.model;

import com.tf.awt.Dimension;
import com.tf.awt.Point;

public class CoreAttrs {

	private String _id = null;
	private String _class = null;
	private StyleAttribute _style = null;
	private String _title = null;

	private String _href = null;
	private String _target = null;
	private String _alt = null;

	/**
	 * The defaults are per-instance objects. The setters replace the reference instead of mutating
	 * it, and toVml compares by equals, so a set value equal to the default is still omitted.
	 */
	private final Dimension DEFAULT_COORDSIZE = new Dimension(21600, 21600);
	private Dimension _coordSize = DEFAULT_COORDSIZE;
	private final Point DEFAULT_COORDORIGIN = new Point(0, 0);
	private Point _coordOrigin = DEFAULT_COORDORIGIN;

	private Point[] _wrapCoords = null;

	/**
	 * Set only by the constructor, and it affects only coordsize.
	 */
	boolean exportDefaultValues = false;

	public CoreAttrs(boolean b) {
		_style = new StyleAttribute();
		exportDefaultValues = b;
	}

	public StyleAttribute getStyle() {
		return _style;
	}

	public void setCoordOrigin(Point point) {
		_coordOrigin = point;
	}

	public void setCoordSize(Dimension dimension) {
		_coordSize = dimension;
	}

	public void setId(String string) {
		_id = string;
	}

	public void setWrapCoords(Point[] points) {
		_wrapCoords = points;
	}

	public String toString() {
		return "(CoreAttrs:id=" + _id + ",class=" + _class + ",style=" + _style
				+ ",title=" + _title + ",href=" + _href + ",target=" + _target
				+ ",alt=" + _alt + ",coordSize=" + _coordSize
				+ ",coordOrigin=" + _coordOrigin + ",wrapCoords=" + _wrapCoords
				+ ")";
	}

	/**
	 * Each attribute is written with a leading space, so the result can follow the element name
	 * directly. An object with nothing set writes only the style attribute.
	 */
	public String toVml() {
		StringBuffer buffer = new StringBuffer();

		if (_id != null) {
			buffer.append(" id=\"" + _id + "\"");
		}

		if (_class != null) {
			buffer.append(" class=\"" + _class + "\"");
		}

		if (_title != null) {
			buffer.append(" title=\"" + _title + "\"");
		}
		if (_href != null) {
			buffer.append(" href=\"" + _href + "\"");
		}
		if (_target  != null) {
			buffer.append(" target=\"" + _target + "\"");
		}
		if (_alt != null) {
			buffer.append(" alt=\"" + _alt + "\"");
		}

		if (_style != null) {
			buffer.append(" style=\"" + _style.toVml() + "\"");
		}

		// An origin of (0,0) is omitted, while (-10,5) writes coordorigin="-10,5".
		if (!DEFAULT_COORDORIGIN.equals(_coordOrigin))
			buffer.append(" coordorigin=\"" + _coordOrigin.x + "," + _coordOrigin.y + "\"");

		if ((exportDefaultValues || !DEFAULT_COORDSIZE.equals(_coordSize)))
			buffer.append(" coordsize=\"" + _coordSize.width + "," + _coordSize.height + "\"");

		// A null or empty array writes nothing. Otherwise the points become space-separated x y
		// pairs with a trailing space: (0,0) and (100,0) give "0 0 100 0 ".
		if (_wrapCoords != null && _wrapCoords.length != 0) {
			buffer.append(" wrapCoords=\"");
			for (int i = 0; i < _wrapCoords.length; i++) {
				buffer.append(_wrapCoords[i].x + " " + _wrapCoords[i].y + " ");
			}
			buffer.append("\"");
		}

		return buffer.toString();
	}

}
