/*
 * Converts a DOCX table width unit into the writer's integer code through constant and
 * toWriteValue.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_TblWidth {
    auto {

        public int toWriteValue() {
            return 1;
        }
    },

    /**
     * dxa is declared second but writes 3; the codes run nil 0, auto 1, pct 2, dxa 3, not in
     * declaration order.
     */
    dxa {

        public int toWriteValue() {
            return 3;
        }
    },

    nil {

        public int toWriteValue() {
            return 0;
        }
    },

    pct {

        public int toWriteValue() {
            return 2;
        }
    };

    public abstract int toWriteValue();

    public static ST_TblWidth constant(String value) throws SAXException {
        // dxa, not null, is the third argument to SimpleType.valueOf here.
        return SimpleType.valueOf(ST_TblWidth.class, value, dxa);
    }
}
