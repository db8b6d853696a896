package com.tf.drawing.openxml.vml.im.types;

import org.xml.sax.SAXException;

/**
 * A VML boolean: "t", "true", "on" and "1" are true, "f", "false", "off" and "0" false.
 */
public enum ST_TrueFalse {
	t, f;

	/**
	 * @return the constant of the text; null counts as false
	 * @throws SAXException for other text
	 */
	public static ST_TrueFalse constant(String value) throws SAXException {
		if (value == null)
			return f;
		String s = value.trim().toLowerCase();
		if (s.equals("t") || s.equals("true") || s.equals("on") || s.equals("1"))
			return t;
		if (s.equals("f") || s.equals("false") || s.equals("off") || s.equals("0"))
			return f;
		throw new SAXException("Invalid boolean: " + value);
	}

	public boolean toDrawingValue() {
		return this == t;
	}
}
