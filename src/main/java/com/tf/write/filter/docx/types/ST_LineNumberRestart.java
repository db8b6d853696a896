/*
 * Parses the line numbering restart modes newPage, newSection and continuous into constants with
 * codes 0, 1 and 2.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_LineNumberRestart {
    newPage {
        @Override public int toWriteValue() {
            return 0;
        }
    },
    newSection{
        @Override public int toWriteValue() {
            return 1;
        }
    },
    continuous{
        @Override public int toWriteValue() {
            return 2;
        }
    },
    ;

    public static ST_LineNumberRestart constant(String value) throws SAXException {
        // Passes null as the third argument; no constant is passed in its place.
        return SimpleType.valueOf(ST_LineNumberRestart.class, value, null);
    }

    public abstract int toWriteValue();
}
