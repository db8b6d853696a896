/*
 * Parses the two values next and prev into constants through SimpleType.valueOf; unlike most enums
 * here, it has no integer code.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_DisplacedByCustomXml {
    next, prev;

    public static ST_DisplacedByCustomXml constant(String value) throws SAXException {
        return SimpleType.valueOf(ST_DisplacedByCustomXml.class, value, null);
    }
}
