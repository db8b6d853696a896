/*
 * Returns the val attribute of a SAX element as a raw string with no conversion or presence check,
 * so an absent val comes back as null; isValDefined tests for that case.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_LevelText {
	//region val
	public static String getVal(Attributes atts) throws SAXException {
		return atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
	}
	public static boolean isValDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val") != null);
	}
	//endregion
}
