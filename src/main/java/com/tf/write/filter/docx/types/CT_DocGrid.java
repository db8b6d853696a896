/*
 * Reads a docGrid element's charSpace and linePitch as decimals and maps its type through the
 * ST_DocGrid enumeration to an int code. All three attributes have presence checks. The getters
 * convert whatever string they find, so callers test presence first to tell when an attribute is
 * absent.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_DocGrid {
	public static int getCharSpace(Attributes atts) throws SAXException {
		String s = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "charSpace");
		return ST_DecimalNumber.toWriteValue(s);
	}
	public static int getLinePitch(Attributes atts) throws SAXException {
		String s = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "linePitch");
		return ST_DecimalNumber.toWriteValue(s);
	}
	/**
	 * type is mapped by an enumeration lookup rather than parsed as a number.
	 */
	public static int getType(Attributes atts) throws SAXException {
		String s = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type");
		return ST_DocGrid.constant(s).toWriteValue();
	}
	public static boolean isCharSpaceDefined(Attributes atts) {
		return atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "charSpace") != null;
	}
	public static boolean isLinePitchDefined(Attributes atts) {
		return atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "linePitch") != null;
	}
	public static boolean isTypeDefined(Attributes atts) {
		return atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type") != null;
	}
}
