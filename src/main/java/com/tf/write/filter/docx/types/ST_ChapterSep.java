/*
 * Maps the chapter separator names hyphen, period, colon, emDash and enDash to integer codes 0 to
 * 4, in that order; constant turns the XML string into a constant and toWriteValue gives its code.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_ChapterSep {
    hyphen {
        @Override public int toWriteValue() {
            return 0;
        }
    },
    period {
        @Override public int toWriteValue() {
            return 1;
        }
    },
    colon {
        @Override public int toWriteValue() {
            return 2;
        }
    },
    emDash {
        @Override public int toWriteValue() {
            return 3;
        }
    },
    enDash {
        @Override public int toWriteValue() {
            return 4;
        }
    },
    // no default;
    ;

    public static ST_ChapterSep constant(String value) throws SAXException {
        return SimpleType.valueOf(ST_ChapterSep.class, value, null);
    }

    /**
     * Abstract, so each constant must supply its own body with a fixed code, and a new constant
     * without one will not compile.
     */
    public abstract int toWriteValue();
}
