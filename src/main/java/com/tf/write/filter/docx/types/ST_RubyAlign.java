/*
 * Maps ruby alignment strings to codes 0..4 in declaration order through SimpleType.valueOf.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_RubyAlign {
    center {
        @Override
        public int toWriteValue() {
            return 0;
        }
    },
    distributeLetter {
        @Override
        public int toWriteValue() {
            return 1;
        }
    },
    distributeSpace {
        @Override
        public int toWriteValue() {
            return 2;
        }
    },
    left {
        @Override
        public int toWriteValue() {
            return 3;
        }
    },
    right {
        @Override
        public int toWriteValue() {
            return 4;
        }
    };

    /**
     * Unlike most sibling enums, this passes null rather than a constant as the third argument to
     * SimpleType.valueOf, so no constant of this enum is supplied there; check the result before
     * calling toWriteValue on it.
     */
    public static ST_RubyAlign constant(String value) throws SAXException {
        return SimpleType.valueOf(ST_RubyAlign.class, value, null);
    }

    abstract public int toWriteValue();
}
