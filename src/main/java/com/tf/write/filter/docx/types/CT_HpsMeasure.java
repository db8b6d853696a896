/*
 * Converts the val attribute of a SAX element to an int through ST_HpsMeasure.toWriteValue, with
 * no presence check.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_HpsMeasure {
	public static int getVal(Attributes atts) throws SAXException {
		return ST_HpsMeasure.toWriteValue(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val"));
	}
}
