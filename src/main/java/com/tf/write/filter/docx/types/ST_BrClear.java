/*
 * Maps the break clear values none, left, right and all to codes 0 to 3 in declaration order.
 * Attribute text is parsed into a constant through SimpleType.valueOf, with none given as the
 * default.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_BrClear {
    none {
        @Override
        public int toWriteValue() {
            return 0;
        }
    },
    left {
        @Override
        public int toWriteValue() {
            return 1;
        }
    },
    right {
        @Override
        public int toWriteValue() {
            return 2;
        }
    },
    all {
        @Override
        public int toWriteValue() {
            return 3;
        }
    };

    /**
     * Each constant supplies its own code by overriding this, so a new constant needs a body or
     * the enum will not compile.
     */
    public abstract int toWriteValue();
    public static ST_BrClear constant(String val) throws SAXException {
        return SimpleType.valueOf(ST_BrClear.class, val, none);
    }
}
