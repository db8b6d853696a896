/*
 * Reads a single column's space and w attributes as plain decimal numbers through
 * ST_DecimalNumber. Both have presence checks, so callers can skip absent values.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Column {
	/**
	 * Unlike CT_Columns, this class parses space as a plain decimal, not as a twips measure.
	 */
	public static int getSpace(Attributes atts) throws SAXException {
		String s = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "space");
		return ST_DecimalNumber.toWriteValue(s);
	}
	public static int getW(Attributes atts) throws SAXException {
		String s = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w");
		return ST_DecimalNumber.toWriteValue(s);
	}
	public static boolean isSpaceDefined(Attributes atts) {
		return atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "space") != null;
	}
	public static boolean isWDefined(Attributes atts) {
		return atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") != null;
	}
}
