/*
 * Maps a DOCX text wrapping keyword to the writer's integer code. constant finds the constant, and
 * toWriteValue gives auto 0 through none 5 in declaration order.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_Wrap {
    auto {

        public int toWriteValue() {
            return 0;
        }
    },

    notBeside {

        public int toWriteValue() {
            return 1;
        }
    },

    around {

        public int toWriteValue() {
            return 2;
        }
    },

    tight {

        public int toWriteValue() {
            return 3;
        }
    },

    through {

        public int toWriteValue() {
            return 4;
        }
    },

    none {

        public int toWriteValue() {
            return 5;
        }
    };

    public abstract int toWriteValue();

    public static ST_Wrap constant(String value) throws SAXException {
        // null is passed as the third argument to SimpleType.valueOf.
        return SimpleType.valueOf(ST_Wrap.class, value, null);
    }
}
