/*
 * Reads the hyperlink attributes anchor, docLocation, id, tgtFrame and tooltip from a SAX
 * attribute list as raw strings, with no conversion, each with a matching presence test. Every
 * getter returns whatever Attributes.getValue gives, so an absent attribute comes back as null
 * rather than raising an error. The getters declare SAXException, but nothing in them throws it.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Hyperlink {
	//region anchor
	public static String getAnchor(Attributes atts) throws SAXException {
		// Returns the string unchanged, so a caller gets null when anchor is absent;
		// isAnchorDefined gives the same answer without fetching the value.
		return atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "anchor");
	}
	public static boolean isAnchorDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "anchor") != null);
	}
	//endregion
	//region docLocation
	public static String getDocLocation(Attributes atts) throws SAXException {
		return atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "docLocation");
	}
	public static boolean isDocLocationDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "docLocation") != null);
	}
	//endregion
	//region id
	public static String getId(Attributes atts) throws SAXException {
		// id alone is read from the officeDocument relationships namespace rather than the
		// WordprocessingML main namespace, so an id attribute in the main namespace is not seen by
		// either method here.
		return atts.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
	}
	public static boolean isIdDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id") != null);
	}
	//endregion
	//region tgtFrame
	public static String getTgtFrame(Attributes atts) throws SAXException {
		return atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tgtFrame");
	}
	public static boolean isTgtFrameDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tgtFrame") != null);
	}
	//endregion
	//region tooltip
	public static String getTooltip(Attributes atts) throws SAXException {
		return atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tooltip");
	}
	public static boolean isTooltipDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tooltip") != null);
	}
	//endregion
}
