/*
 * Reads the required val attribute of a SAX element and maps it through ST_HighlightColor to an
 * int.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Highlight {
	//region val
	public static int getVal(Attributes atts) throws SAXException {
		// Absence throws a SAXException naming this class before the string reaches
		// ST_HighlightColor.constant.
		if (isValDefined(atts) == false) throw new SAXException("CT_Highlight requires val attribute.");
		return ST_HighlightColor.constant(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val")).toWriteValue();
	}
	public static boolean isValDefined(Attributes atts) {
		return atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val") != null;
	}
	//endregion
}
