/*
 * Parses drop cap placement, which is none, drop or margin, and maps it to code 0, 1 or 2.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_DropCap {
    none {
        @Override public int toWriteValue() {
            return 0;
        }
    },
    drop {
        @Override public int toWriteValue() {
            return 1;
        }
    },
    margin {
        @Override public int toWriteValue() {
            return 2;
        }
    },
    ;

    public static ST_DropCap constant(String value) throws SAXException {
        // The third argument is null, not none, so none is not singled out here the way
        // notSpecified is in ST_DocType.
        return SimpleType.valueOf(ST_DropCap.class, value, null);
    }

    public abstract int toWriteValue();
}
