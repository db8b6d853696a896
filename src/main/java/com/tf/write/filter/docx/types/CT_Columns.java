/*
 * Static accessors for a column-set element. equalWidth and sep become booleans through ST_OnOff,
 * num is read as a decimal count, and space is read as a twips measure. Each getter has a presence
 * check, but the getters do not check presence themselves. A caller that wants to keep its own
 * default when an attribute is absent calls the matching isXDefined first.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Columns {
	public static boolean getEqualWidth(Attributes atts) throws SAXException {
		String s = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "equalWidth");
		return ST_OnOff.constant(s).toWriteValue();
	}
	public static int getNum(Attributes atts) throws SAXException {
		String s = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "num");
		return ST_DecimalNumber.toWriteValue(s);
	}
	public static boolean getSep(Attributes atts) throws SAXException {
		String s = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "sep");
		return ST_OnOff.constant(s).toWriteValue();
	}
	/**
	 * This class reads space with ST_TwipsMeasure, whereas CT_Column reads its per-column space
	 * with ST_DecimalNumber.
	 */
	public static int getSpace(Attributes atts) throws SAXException {
		String s = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "space");
		return ST_TwipsMeasure.toWriteValue(s);
	}
	public static boolean isEqualWidthDefined(Attributes atts) {
		return atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "equalWidth") != null;
	}
	public static boolean isNumDefined(Attributes atts) {
		return atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "num") != null;
	}
	public static boolean isSepDefined(Attributes atts) {
		return atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "sep") != null;
	}
	public static boolean isSpaceDefined(Attributes atts) {
		return atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "space") != null;
	}
}
