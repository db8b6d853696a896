/*
 * Parses the ST_Em names none, dot, comma, circle and underDot into constants, coded 0 to 4 in
 * that order.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_Em {
    none {
        @Override public int toWriteValue() {
            return 0;
        }
    },
    dot {
        @Override public int toWriteValue() {
            return 1;
        }
    },
    comma {
        @Override public int toWriteValue() {
            return 2;
        }
    },
    circle {
        @Override public int toWriteValue() {
            return 3;
        }
    },
    underDot {
        @Override public int toWriteValue() {
            return 4;
        }
    },
    ;

    public static ST_Em constant(String value) throws SAXException {
        // The third argument is null, not the none constant.
        return SimpleType.valueOf(ST_Em.class, value, null);
    }

    /**
     * Each constant overrides this with a code written out by hand, so the codes do not depend on
     * ordinal().
     */
    public abstract int toWriteValue();
}
