/*
 * Parses a DOCX text animation effect keyword with constant and maps it to the writer's code
 * through toWriteValue. The six effects write 1 to 6 in declaration order, and none writes 0.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_TextEffect {
    blinkBackground {

        public int toWriteValue() {
            return 1;
        }
    },

    lights {

        public int toWriteValue() {
            return 2;
        }
    },

    antsBlack {

        public int toWriteValue() {
            return 3;
        }
    },

    antsRed {

        public int toWriteValue() {
            return 4;
        }
    },

    shimmer {

        public int toWriteValue() {
            return 5;
        }
    },

    sparkle {

        public int toWriteValue() {
            return 6;
        }
    },

    /**
     * Declared last but writes 0, below every effect code.
     */
    none {

        public int toWriteValue() {
            return 0;
        }
    };

    public abstract int toWriteValue();

    public static ST_TextEffect constant(String value) throws SAXException {
        // none, not null, is the third argument passed to SimpleType.valueOf.
        return SimpleType.valueOf(ST_TextEffect.class, value, none);
    }
}
