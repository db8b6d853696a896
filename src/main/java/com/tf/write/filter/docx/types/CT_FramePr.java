/*
 * Reads frame attributes from a SAX attribute list and turns each string into the value returned
 * by an ST_ type's toWriteValue: anchorLock, drop cap, size, spacing, line count, anchors, wrap,
 * position and alignment. Every attribute has a static getter that fetches the string from the
 * WordprocessingML main namespace and passes it to its converter, paired with an isXDefined
 * presence test. The class keeps no state, so calls may come in any order. No getter here checks
 * presence itself, so callers that must tell an absent attribute from a given one test isXDefined
 * first.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Has no fields and only static members, so each call takes the Attributes of the element being
 * handled at that moment.
 */
public class CT_FramePr {
	//region anchorLock
	public static boolean getAnchorLock(Attributes atts) throws SAXException {
		// anchorLock is the only boolean here: ST_OnOff.constant maps the raw string and
		// toWriteValue yields the boolean, with no presence check beforehand.
		return (ST_OnOff.constant(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "anchorLock")).toWriteValue());
	}
	/**
	 * SAX getValue returns null when no attribute with this namespace URI and local name exists,
	 * so an anchorLock without the WordprocessingML namespace makes this false.
	 */
	public static boolean isAnchorLockDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "anchorLock") != null);
	}
	//endregion
	//region dropCap
	public static int getDropCap(Attributes atts) throws SAXException {
		// dropCap, hAnchor, hRule, vAnchor, wrap, xAlign and yAlign all use the same pattern: the
		// matching ST_ type's constant method maps the raw string and toWriteValue gives the int
		// returned.
		return (ST_DropCap.constant(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "dropCap")).toWriteValue());
	}
	public static boolean isDropCapDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "dropCap") != null);
	}
	//endregion
	//region h
	public static int getH(Attributes atts) throws SAXException {
		// h, hSpace, vSpace and w go through ST_TwipsMeasure.toWriteValue, whereas x and y use
		// ST_SignedTwipsMeasure; keep that split when adding another size or position attribute.
		return (ST_TwipsMeasure.toWriteValue(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "h")));
	}
	public static boolean isHDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "h") != null);
	}
	//endregion
	//region hAnchor
	public static int getHAnchor(Attributes atts) throws SAXException {
		return (ST_HAnchor.constant(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hAnchor")).toWriteValue());
	}
	public static boolean isHAnchorDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hAnchor") != null);
	}
	//endregion
	//region hRule
	public static int getHRule(Attributes atts) throws SAXException {
		return (ST_HeightRule.constant(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hRule")).toWriteValue());
	}
	public static boolean isHRuleDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hRule") != null);
	}
	//endregion
	//region hSpace
	public static int getHSpace(Attributes atts) throws SAXException {
		return (ST_TwipsMeasure.toWriteValue(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hSpace")));
	}
	public static boolean isHSpaceDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hSpace") != null);
	}
	//endregion
	//region lines
	public static int getLines(Attributes atts) throws SAXException {
		// lines goes through ST_DecimalNumber rather than either twips converter.
		return (ST_DecimalNumber.toWriteValue(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lines")));
	}
	public static boolean isLinesDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lines") != null);
	}
	//endregion
	//region vAnchor
	public static int getVAnchor(Attributes atts) throws SAXException {
		return (ST_VAnchor.constant(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vAnchor")).toWriteValue());
	}
	public static boolean isVAnchorDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vAnchor") != null);
	}
	//endregion
	//region vSpace
	public static int getVSpace(Attributes atts) throws SAXException {
		return (ST_TwipsMeasure.toWriteValue(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vSpace")));
	}
	public static boolean isVSpaceDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vSpace") != null);
	}
	//endregion
	//region w
	public static int getW(Attributes atts) throws SAXException {
		return (ST_TwipsMeasure.toWriteValue(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")));
	}
	public static boolean isWDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") != null);
	}
	//endregion
	//region wrap
	public static int getWrap(Attributes atts) throws SAXException {
		return (ST_Wrap.constant(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "wrap")).toWriteValue());
	}
	public static boolean isWrapDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "wrap") != null);
	}
	//endregion
	//region x
	public static int getX(Attributes atts) throws SAXException {
		// x and xAlign are read independently, as are y and yAlign, so one element can define both
		// members of a pair and the caller decides which to apply.
		return (ST_SignedTwipsMeasure.toWriteValue(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "x")));
	}
	public static boolean isXDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "x") != null);
	}
	//endregion
	//region xAlign
	public static int getXAlign(Attributes atts) throws SAXException {
		return (ST_XAlign.constant(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "xAlign")).toWriteValue());
	}
	public static boolean isXAlignDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "xAlign") != null);
	}
	//endregion
	//region y
	public static int getY(Attributes atts) throws SAXException {
		return (ST_SignedTwipsMeasure.toWriteValue(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "y")));
	}
	public static boolean isYDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "y") != null);
	}
	//endregion
	//region yAlign
	public static int getYAlign(Attributes atts) throws SAXException {
		return (ST_YAlign.constant(atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "yAlign")).toWriteValue());
	}
	public static boolean isYAlignDefined(Attributes atts) {
		return (atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "yAlign") != null);
	}
	//endregion
}
