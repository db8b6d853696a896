package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p> Attribute access for the comment element type
 *
 */
public class CT_Comment extends CT_TrackChange {
	/**
	 * <p> returns the initials attribute
	 */
	public static String getInitials(Attributes atts) throws SAXException {
		// Returns the raw initials string; null when the attribute is absent.
		return atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "initials");
	}
}
