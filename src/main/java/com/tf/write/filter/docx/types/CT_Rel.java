/*
 * Returns the relationship id of an element as a raw string. It looks the attribute up in the
 * relationships namespace, not the WordprocessingML one, so it finds r:id but not w:id.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This class corresponds to CT_Rel
 * 
 */
public class CT_Rel {

    /*
      <complexType name="CT_Rel">
        <attribute ref="r:id" use="required"/>
      </complexType>

      <attribute name="id" type="string"/>
     */
    public static String getId(Attributes attrs) throws SAXException {
        // The schema requires the id, so a missing id raises a SAXException instead of returning
        // null.
        if (isIdDefined(attrs) == false) {
            throw new SAXException("CT_Rel requires id");
        }
        // No conversion is applied. The id string is returned exactly as the parser supplied it.
        return attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
    }

    public static boolean isIdDefined(Attributes attrs) {
        return attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id") != null;
    }
}
