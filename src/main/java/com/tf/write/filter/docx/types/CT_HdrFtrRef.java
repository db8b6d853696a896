/*
 * Adds to the members inherited from CT_Rel a static reader for the type attribute, mapped through
 * ST_HdrFtr to an int.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_Rel + CT_HdrFtr
 *
 */
public class CT_HdrFtrRef extends CT_Rel {
	public static int getType(Attributes atts) throws SAXException {
		return ST_HdrFtr.constant(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type")).toWriteValue();
	}
}
