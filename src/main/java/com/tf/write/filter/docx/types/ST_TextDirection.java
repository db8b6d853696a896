/*
 * Converts a DOCX text direction keyword into a constant and then into the writer's integer code.
 * lrTb through tbRlV write 0 to 4 in declaration order.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_TextDirection {
    lrTb {

        public int toWriteValue() {
            return 0;
        }
    },

    tbRl {

        public int toWriteValue() {
            return 1;
        }
    },

    btLr {

        public int toWriteValue() {
            return 2;
        }
    },

    lrTbV {

        public int toWriteValue() {
            return 3;
        }
    },

    tbRlV {

        public int toWriteValue() {
            return 4;
        }
    },

    /**
     * tbLrV writes 4, the same code as tbRlV, so after conversion the two directions cannot be
     * told apart.
     */
    tbLrV {

        public int toWriteValue() {
            return 4;
        }
    };

    public abstract int toWriteValue();

    public static ST_TextDirection constant(String value) throws SAXException {
        return SimpleType.valueOf(ST_TextDirection.class, value, null);
    }
}
