/*
 * Reads two required attributes from a SAX attribute list: lang as an int through
 * ST_Lang.getHexCode and val as a raw string.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Kinsoku {
	//region lang
	public static int getLang(Attributes atts) throws SAXException {
		// Throws a SAXException when lang is absent, before getHexCode sees it.
		if (!isLangDefined(atts)) throw new SAXException("CT_Kinsoku requires lang");
		return ST_Lang.getHexCode(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lang"));
	}
	public static boolean isLangDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lang") != null);
	}
	//endregion
	//region val
	public static String getVal(Attributes atts) throws SAXException {
		// Throws a SAXException when val is absent; otherwise returns the string with no
		// conversion.
		if (!isValDefined(atts)) throw new SAXException("CT_Kinsoku requires val");
		return atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
	}
	public static boolean isValDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val") != null);
	}
	//endregion
}
