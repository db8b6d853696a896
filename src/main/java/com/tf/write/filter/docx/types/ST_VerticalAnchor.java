package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_VerticalAnchor {
    margin {

        public int toDrawingValue() {
            return 0;
        }
    },

    page {

        public int toDrawingValue() {
            return 1;
        }
    },

    text {

        public int toDrawingValue() {
            return 2;
        }
    },

    line {

        public int toDrawingValue() {
            return 3;
        }
    };

    public abstract int toDrawingValue();

    public static ST_VerticalAnchor constant(String value) throws SAXException {
        // page, rather than null, is the third argument to SimpleType.valueOf here.
        return SimpleType.valueOf(ST_VerticalAnchor.class, value, page);
    }
}
