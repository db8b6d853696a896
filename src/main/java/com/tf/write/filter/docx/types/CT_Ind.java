/*
 * Reads paragraph indentation attributes from a SAX attribute list, each with a presence test.
 * firstLine, hanging, left and right become ints through ST_SignedTwipsMeasure, while
 * firstLineChars, hangingChars, leftChars and rightChars go through ST_DecimalNumber. No getter
 * checks presence, and the class keeps no state, so callers test isXDefined and pick among the
 * attributes themselves.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Ind {
	//region firstLine
	public static int getFirstLine(Attributes atts) throws SAXException {
		// Uses the signed converter, as do hanging, left and right; changing one of the four to
		// ST_TwipsMeasure would make it differ from the rest.
		return (ST_SignedTwipsMeasure.toWriteValue(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "firstLine")));
	}
	public static boolean isFirstLineDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "firstLine") != null);
	}
	//endregion
	//region firstLineChars
	public static int getFirstLineChars(Attributes atts) throws SAXException {
		// Each Chars attribute is a separate attribute with its own int, so an element that gives
		// both firstLine and firstLineChars yields two independent results, and this class does
		// not decide which wins.
		return (ST_DecimalNumber.toWriteValue(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "firstLineChars")));
	}
	public static boolean isFirstLineCharsDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "firstLineChars") != null);
	}
	//endregion
	//region hanging
	public static int getHanging(Attributes atts) throws SAXException {
		// hanging and firstLine are read independently, so both may be present on one element; any
		// rule about which applies lies with the caller.
		return (ST_SignedTwipsMeasure.toWriteValue(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hanging")));
	}
	public static boolean isHangingDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hanging") != null);
	}
	//endregion
	//region hangingChars
	public static int getHangingChars(Attributes atts) throws SAXException {
		return (ST_DecimalNumber.toWriteValue(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hangingChars")));
	}
	public static boolean isHangingCharsDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hangingChars") != null);
	}
	//endregion
	//region left
	public static int getLeft(Attributes atts) throws SAXException {
		// left and right are read with the same converter and no presence check, so test
		// isLeftDefined or isRightDefined when absence matters.
		return (ST_SignedTwipsMeasure.toWriteValue(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "left")));
	}
	public static boolean isLeftDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "left") != null);
	}
	//endregion
	//region leftChars
	public static int getLeftChars(Attributes atts) throws SAXException {
		return (ST_DecimalNumber.toWriteValue(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "leftChars")));
	}
	public static boolean isLeftCharsDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "leftChars") != null);
	}
	//endregion
	//region right
	public static int getRight(Attributes atts) throws SAXException {
		return (ST_SignedTwipsMeasure.toWriteValue(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "right")));
	}
	public static boolean isRightDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "right") != null);
	}
	//endregion
	//region rightChars
	public static int getRightChars(Attributes atts) throws SAXException {
		return (ST_DecimalNumber.toWriteValue(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rightChars")));
	}
	public static boolean isRightCharsDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rightChars") != null);
	}
	//endregion
}
