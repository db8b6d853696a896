/*
 * Maps a DOCX wrap type keyword to the drawing layer's code through toDrawingValue, with constant
 * doing the keyword lookup.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_WrapType {
    /**
     * The codes are not sequential: none 0, square 1, tight 2, through 5, topAndBottom 6. No
     * constant produces 3 or 4.
     */
    topAndBottom {

        public int toDrawingValue() {
            return 6;
        }
    },

    square {

        public int toDrawingValue() {
            return 1;
        }
    },

    none {

        public int toDrawingValue() {
            return 0;
        }
    },

    tight {

        public int toDrawingValue() {
            return 2;
        }
    },

    through {

        public int toDrawingValue() {
            return 5;
        }
    };

    public abstract int toDrawingValue();

    public static ST_WrapType constant(String value) throws SAXException {
        return SimpleType.valueOf(ST_WrapType.class, value, null);
    }
}
