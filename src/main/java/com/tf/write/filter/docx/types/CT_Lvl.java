package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
  <complexType name="CT_Lvl">
    <sequence>
      <element name="start" type="w:CT_DecimalNumber" minOccurs="0" maxOccurs="1"/>
      <element name="numFmt" type="w:CT_NumFmt" minOccurs="0" maxOccurs="1"/>
      <element name="lvlRestart" type="w:CT_DecimalNumber" minOccurs="0" maxOccurs="1"/>
      <element name="pStyle" type="w:CT_String" minOccurs="0" maxOccurs="1"/>
      <element name="isLgl" type="w:CT_OnOff" minOccurs="0" maxOccurs="1"/>
      <element name="suff" type="w:CT_LevelSuffix" minOccurs="0" maxOccurs="1"/>
      <element name="lvlText" type="w:CT_LevelText" minOccurs="0" maxOccurs="1"/>
      <element name="lvlPicBulletId" type="w:CT_DecimalNumber" minOccurs="0" maxOccurs="1"/>
      <element name="legacy" type="w:CT_LvlLegacy" minOccurs="0" maxOccurs="1"/>
      <element name="lvlJc" type="w:CT_Jc" minOccurs="0" maxOccurs="1"/>
      <element name="pPr" type="w:CT_PPrGeneral" minOccurs="0" maxOccurs="1"/>
      <element name="rPr" type="w:CT_RPr" minOccurs="0" maxOccurs="1"/>
    </sequence>
    <attribute name="ilvl" type="ST_DecimalNumber" use="required"/>
    <attribute name="tentative" type="w:ST_OnOff" use="optional"/>
    <attribute name="tplc" type="w:ST_LongHexNumber" use="optional"/>
  </complexType>
 */

/**
 * This class corresponds to CT_Lvl
 * 
 */
public class CT_Lvl {

    /**
     * ilvl is required by the schema, so a missing ilvl is reported as a SAXException before
     * anything reaches the converter.
     */
    public static int getIlvl(Attributes attrs) throws SAXException {
        if (isIlvlDefined(attrs) == false) {
            throw new SAXException("CT_Lvl requires ilvl.");
        }
        return ST_DecimalNumber.toWriteValue(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "ilvl"));
    }

    /**
     * tentative is optional. Check isTentativeDefined first when an absent attribute must be told
     * apart from an explicit value.
     */
    public static boolean getTentative(Attributes attrs) throws SAXException {
        return ST_OnOff.constant(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tentative")).toWriteValue();
    }

    /**
     * tplc is a long hex number, so the result is a long like CT_LongHexNumber.getVal.
     */
    public static long getTplc(Attributes attrs) throws SAXException {
        return ST_LongHexNumber.toWriteValue(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tplc"));
    }

    public static boolean isIlvlDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "ilvl") != null;
    }

    public static boolean isTentativeDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tentative") != null;
    }

    public static boolean isTplcDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tplc") != null;
    }
}
