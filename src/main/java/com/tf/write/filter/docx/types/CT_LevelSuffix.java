/*
 * Reads the required val attribute of a SAX element and maps it through ST_LevelSuffix to a String
 * rather than an int.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_LevelSuffix {
	//region val
	public static String getVal(Attributes atts) throws SAXException {
		// Absence throws a SAXException naming this class before the string reaches
		// ST_LevelSuffix.constant.
		if (!isValDefined(atts)) throw new SAXException("CT_LevelSuffix requires val.");
		return ST_LevelSuffix.constant(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val")).toWriteValue();
	}
	public static boolean isValDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val") != null);
	}
	//endregion
}
