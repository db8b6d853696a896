/*
 * Converts the three optional attributes of a legacy numbering-level element. legacy becomes an
 * on/off flag, legacySpace an unsigned twips measure and legacyIndent a signed twips measure. The
 * getters and the isXxxDefined checks are separate static lookups on the same Attributes object,
 * so they can be called in any order. The getters never test for presence themselves.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
  <complexType name="CT_LvlLegacy">
    <attribute name="legacy" type="w:ST_OnOff" use="optional"/>
    <attribute name="legacySpace" type="w:ST_TwipsMeasure" use="optional"/>
    <attribute name="legacyIndent" type="w:ST_SignedTwipsMeasure" use="optional"/>
  </complexType>
 */

/**
 * This class corresponds to CT_LvlLegacy
 * 
 */
public class CT_LvlLegacy {

    public static boolean getLegacy(Attributes attrs) throws SAXException {
        // The string is first mapped to an ST_OnOff constant, and that constant then supplies the
        // boolean. When the attribute is absent, constant receives null.
        return ST_OnOff.constant(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "legacy")).toWriteValue();
    }

    public static int getLegacyIndent(Attributes attrs) throws SAXException {
        // Uses the signed converter, as the schema type above requires, while legacySpace below
        // uses the unsigned one.
        return ST_SignedTwipsMeasure.toWriteValue(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "legacyIndent"));
    }

    public static int getLegacySpace(Attributes attrs) throws SAXException {
        return ST_TwipsMeasure.toWriteValue(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "legacySpace"));
    }

    public static boolean isLegacyDefined(Attributes attrs) {
        // A true result only means that getValue found the attribute in the WordprocessingML
        // namespace. It says nothing about whether the value converts.
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "legacy") != null;
    }

    public static boolean isLegacyIndentDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "legacyIndent") != null;
    }

    public static boolean isLegacySpaceDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "legacySpace") != null;
    }
}
