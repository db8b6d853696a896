package com.tf.drawing.openxml.vml.im.types;

import org.xml.sax.SAXException;

/**
 * A VML fraction: a plain number ("0.5"), a 16.16 fixed point number with an "f" suffix
 * ("32768f") or a percentage ("50%").
 */
public class ST_Double {

	private ST_Double() {
	}

	/**
	 * @return the value as a number; 0 for null or empty text
	 * @throws SAXException for text that is no number
	 */
	public static double toDouble(String value) throws SAXException {
		if (value == null)
			return 0;
		String s = value.trim();
		if (s.length() == 0)
			return 0;
		try {
			if (s.endsWith("f") || s.endsWith("F"))
				return Double.parseDouble(s.substring(0, s.length() - 1)) / 65536.0;
			if (s.endsWith("%"))
				return Double.parseDouble(s.substring(0, s.length() - 1)) / 100.0;
			return Double.parseDouble(s);
		} catch (NumberFormatException e) {
			throw new SAXException("Invalid number: " + value, e);
		}
	}
}
