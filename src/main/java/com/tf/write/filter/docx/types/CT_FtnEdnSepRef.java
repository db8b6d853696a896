/*
 * Reads the required id attribute of a SAX element as an int through ST_DecimalNumber.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_FtnEdnSepRef {
	//region id
	public static int getId(Attributes atts) throws SAXException {
		// Absence throws a SAXException naming this class, so conversion only ever sees a present
		// value.
		if (!isIdDefined(atts)) throw new SAXException("CT_FtnEdnSepRef requires id.");
		return ST_DecimalNumber.toWriteValue(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id"));
	}
	public static boolean isIdDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id") != null);
	}
	//endregion
}
