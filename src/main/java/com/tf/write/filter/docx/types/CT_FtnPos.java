/*
 * Reads the required val attribute of a SAX element and maps it through ST_FtnPos to an int.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_FtnPos {
	//region val
	public static int getVal(Attributes atts) throws SAXException {
		// Absence throws a SAXException naming this class, so ST_FtnPos.constant only receives a
		// present value.
		if (!isValDefined(atts)) throw new SAXException("CT_FtnPos requires val.");
		return ST_FtnPos.constant(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val")).toWriteValue();
	}
	public static boolean isValDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val") != null);
	}
	//endregion
}
