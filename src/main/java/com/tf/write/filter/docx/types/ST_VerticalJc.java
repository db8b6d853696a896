/*
 * Parses a DOCX vertical justification keyword and maps it to the writer's code through
 * toWriteValue.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_VerticalJc {
    top {

        public int toWriteValue() {
            return 0;
        }
    },

    center {

        public int toWriteValue() {
            return 1;
        }
    },

    /**
     * both writes 3 and bottom writes 2, so the codes do not follow declaration order: top 0,
     * center 1, bottom 2, both 3.
     */
    both {

        public int toWriteValue() {
            return 3;
        }
    },

    bottom {

        public int toWriteValue() {
            return 2;
        }
    };

    public abstract int toWriteValue();

    public static ST_VerticalJc constant(String value) throws SAXException {
        return SimpleType.valueOf(ST_VerticalJc.class, value, null);
    }
}
