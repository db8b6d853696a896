/*
 * Converts the document type names notSpecified, letter and eMail into constants with codes 0, 1
 * and 2, in that order.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_DocType {
	notSpecified {
        @Override public int toWriteValue() {
            return 0;
        }
    },
    letter {
        @Override public int toWriteValue() {
            return 1;
        }
    },
    eMail {
        @Override public int toWriteValue() {
            return 2;
        }
    },
    ;

    public static ST_DocType constant(String value) throws SAXException {
        // Passes notSpecified as the third argument to SimpleType.valueOf instead of null.
        return SimpleType.valueOf(ST_DocType.class, value, notSpecified);
    }

    public abstract int toWriteValue();
}
