/*
 * Reads the id and type attributes of a SAX element as ints, with id treated as required and type
 * as optional.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_FtnEdn {
	//region id
	public static int getId(Attributes atts) throws SAXException {
		// A missing id throws a SAXException naming this class before any conversion, while
		// getType does no such check and needs isTypeDefined when absence matters.
		if (!isIdDefined(atts)) {
			throw new SAXException("CT_FtnEdn requires id.");
		}
		return ST_DecimalNumber.toWriteValue(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id"));
	}
	public static boolean isIdDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id") != null);
	}
	//endregion
	//region type
	public static int getType(Attributes atts) throws SAXException {
		return ST_FtnEdn.constant(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type")).toWriteValue();
	}
	public static boolean isTypeDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type") != null);
	}
	//endregion
}
