/*
 * Converts a DOCX wrap side keyword into a constant, then into the drawing layer's code through
 * toDrawingValue: both 0, left 1, right 2, largest 3.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_WrapSide {
    both {

        public int toDrawingValue() {
            return 0;
        }
    },

    left {

        public int toDrawingValue() {
            return 1;
        }
    },

    right {

        public int toDrawingValue() {
            return 2;
        }
    },

    largest {

        public int toDrawingValue() {
            return 3;
        }
    };

    public abstract int toDrawingValue();

    public static ST_WrapSide constant(String value) throws SAXException {
        // null is passed as the third argument to SimpleType.valueOf.
        return SimpleType.valueOf(ST_WrapSide.class, value, null);
    }
}
