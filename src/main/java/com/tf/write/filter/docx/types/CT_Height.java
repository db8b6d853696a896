/*
 * Reads a height rule through ST_HeightRule and a height value in twips through ST_TwipsMeasure,
 * each with its own presence test.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Height {
	/**
	 * Neither getter checks presence, so callers test isHRuleDefined or isValDefined first when
	 * absence matters.
	 */
	public static int getHRule(Attributes atts) throws SAXException {
		return ST_HeightRule.constant(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hRule")).toWriteValue();
	}
	public static boolean isHRuleDefined(Attributes atts) {
		return atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hRule") != null;
	}
	public static int getVal(Attributes atts) throws SAXException {
		return ST_TwipsMeasure.toWriteValue(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val"));
	}
	public static boolean isValDefined(Attributes atts) {
		return atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val") != null;
	}
}
