package com.tf.drawing.openxml.vml.im.types;

import java.util.HashMap;
import java.util.StringTokenizer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.awt.Dimension;
import com.tf.awt.Insets;
import com.tf.awt.Point;
import com.tf.common.openxml.types.ComplexType;
import com.tf.drawing.MSOColor;
import com.tf.drawing.openxml.vml.im.CSS2UnitValue;
import com.tf.drawing.vml.VmlPath;
import com.tf.drawing.vml.util.ST_ColorType;

/**
 * Parsers of the attributes of the VML shape elements (v:shape, v:rect, v:group ...). Each reads
 * one attribute; callers check first that it is present.
 */
public class CT_Shape extends ComplexType {

	/** the namespace of the o: attributes */
	public static final String OFFICE_NS = "urn:schemas-microsoft-com:office:office";

	private CT_Shape() {
	}

	/** @return the numbers of a list such as "10800,,5400" (empty entries are 0), or null */
	private static int[] toInts(String value) {
		if (value == null)
			return null;
		String[] parts = value.split(",", -1);
		int[] result = new int[parts.length];
		for (int i = 0; i < parts.length; i++) {
			String s = parts[i].trim();
			result[i] = s.length() == 0 ? 0 : (int) Math.round(Double.parseDouble(s));
		}
		return result;
	}

	/** adj: the adjust values */
	public static int[] getAdj(Attributes attrs) {
		return toInts(attrs.getValue("adj"));
	}

	/** coordorigin, such as "0,0" */
	public static Point getCoordorigin(Attributes attrs) {
		int[] v = toInts(attrs.getValue("coordorigin"));
		if (v == null || v.length == 0)
			return null;
		return new Point(v[0], v.length > 1 ? v[1] : 0);
	}

	/** coordsize, such as "21600,21600" (the default for a missing part) */
	public static Dimension getCoordsize(Attributes attrs) {
		int[] v = toInts(attrs.getValue("coordsize"));
		if (v == null || v.length == 0)
			return null;
		return new Dimension(v[0] == 0 ? 21600 : v[0], v.length > 1 && v[1] != 0 ? v[1] : 21600);
	}

	public static boolean getFilled(Attributes attrs) throws SAXException {
		return ST_TrueFalse.constant(attrs.getValue("filled")).toDrawingValue();
	}

	public static MSOColor getFillcolor(Attributes attrs) throws SAXException {
		return ST_ColorType.toDrawingValue(attrs.getValue("fillcolor"));
	}

	public static double getOpacity(Attributes attrs) throws SAXException {
		return ST_Double.toDouble(attrs.getValue("opacity"));
	}

	public static boolean getStroked(Attributes attrs) throws SAXException {
		return ST_TrueFalse.constant(attrs.getValue("stroked")).toDrawingValue();
	}

	public static MSOColor getStrokecolor(Attributes attrs) throws SAXException {
		return ST_ColorType.toDrawingValue(attrs.getValue("strokecolor"));
	}

	/** strokeweight in points; a bare number is in EMU */
	public static double getStrokeweight(Attributes attrs) {
		return CSS2UnitValue.point(attrs.getValue("strokeweight").trim(), CSS2UnitValue.Unit.emu);
	}

	/** path: the VML path, or null when it is empty */
	public static VmlPath getPath(Attributes attrs) {
		String path = attrs.getValue("path");
		if (path == null || path.trim().length() == 0)
			return null;
		return new VmlPath(path.trim());
	}

	/** wrapcoords: "x1,y1,x2,y2..." (or space separated) */
	public static Point[] getWrapcoords(Attributes attrs) {
		return toPoints(attrs.getValue("wrapcoords"));
	}

	private static Point[] toPoints(String value) {
		if (value == null)
			return null;
		StringTokenizer st = new StringTokenizer(value, ", ");
		int n = st.countTokens() / 2;
		Point[] result = new Point[n];
		for (int i = 0; i < n; i++) {
			int x = (int) Math.round(Double.parseDouble(st.nextToken()));
			int y = (int) Math.round(Double.parseDouble(st.nextToken()));
			result[i] = new Point(x, y);
		}
		return result;
	}

	/** points of a v:polyline, in twips ("10pt,20pt 30pt,40pt" or bare pixel numbers) */
	public static Point[] getPoints(Attributes attrs) throws SAXException {
		String value = attrs.getValue("points");
		if (value == null)
			throw new SAXException("points is missing");
		StringTokenizer st = new StringTokenizer(value, ", ");
		int n = st.countTokens() / 2;
		if (n == 0)
			throw new SAXException("points holds no point: " + value);
		Point[] result = new Point[n];
		try {
			for (int i = 0; i < n; i++) {
				int x = Math.round(CSS2UnitValue.twip(st.nextToken(), CSS2UnitValue.Unit.px));
				int y = Math.round(CSS2UnitValue.twip(st.nextToken(), CSS2UnitValue.Unit.px));
				result[i] = new Point(x, y);
			}
		} catch (NumberFormatException e) {
			throw new SAXException(e);
		}
		return result;
	}

	/** o:allowincell: whether the shape may lie in a table cell (default true) */
	public static boolean getAllowincell(Attributes attrs) throws SAXException {
		return getOfficeBoolean(attrs, "allowincell");
	}

	/** o:allowoverlap: whether the shape may overlap other shapes (default true) */
	public static boolean getAllowoverlap(Attributes attrs) throws SAXException {
		return getOfficeBoolean(attrs, "allowoverlap");
	}

	private static boolean getOfficeBoolean(Attributes attrs, String name) throws SAXException {
		String v = attrs.getValue(OFFICE_NS, name);
		if (v == null)
			v = attrs.getValue("o:" + name);
		return v == null || ST_TrueFalse.constant(v).toDrawingValue();
	}

	/** o:insetmode */
	public static ST_InsetMode getInsetmode(Attributes attrs) {
		String v = attrs.getValue(OFFICE_NS, "insetmode");
		if (v == null)
			v = attrs.getValue("o:insetmode");
		return ST_InsetMode.constant(v);
	}

	/**
	 * inset: "left,top,right,bottom" in twips; a missing part keeps the default 0.1in, 0.05in.
	 */
	public static Insets getInset(Attributes attrs) {
		Insets ins = new Insets(72, 144, 72, 144);
		String value = attrs.getValue("inset");
		if (value == null)
			return ins;
		String[] parts = value.split(",", -1);
		int[] sides = { ins.left, ins.top, ins.right, ins.bottom };
		for (int i = 0; i < parts.length && i < 4; i++) {
			String s = parts[i].trim();
			if (s.length() > 0)
				sides[i] = Math.round(CSS2UnitValue.twip(s, CSS2UnitValue.Unit.emu));
		}
		return new Insets(sides[1], sides[0], sides[3], sides[2]);
	}

	/** style: the CSS declarations, names in lower case */
	public static HashMap<String, String> getStyle(Attributes attrs) {
		HashMap<String, String> map = new HashMap<String, String>();
		String style = attrs.getValue("style");
		if (style == null)
			return map;
		StringTokenizer st = new StringTokenizer(style, ";");
		while (st.hasMoreTokens()) {
			String decl = st.nextToken();
			int colon = decl.indexOf(':');
			if (colon <= 0)
				continue;
			map.put(decl.substring(0, colon).trim().toLowerCase(), decl.substring(colon + 1).trim());
		}
		return map;
	}

	/**
	 * @return the shape type: o:spt, else the number of a type reference such as
	 *         "#_x0000_t202", else 0
	 */
	public static int getType(Attributes attrs) {
		String spt = attrs.getValue(OFFICE_NS, "spt");
		if (spt == null)
			spt = attrs.getValue("o:spt");
		if (spt != null) {
			try {
				return (int) Double.parseDouble(spt.trim());
			} catch (NumberFormatException e) {
				// fall back to the type reference
			}
		}
		String type = attrs.getValue("type");
		if (type != null) {
			int t = type.lastIndexOf("_t");
			if (t >= 0) {
				try {
					return Integer.parseInt(type.substring(t + 2).trim());
				} catch (NumberFormatException e) {
					return 0;
				}
			}
		}
		return 0;
	}
}
