/*
 * Converts a zoom keyword into a constant whose toWriteValue yields the writer's code, from none 0
 * through textFit 3 in declaration order.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

/**
 * ST_Zoom (Document View Mode Zoom Type)
 *
 */
public enum ST_Zoom {

    none {

        public int toWriteValue() {
            return 0;
        }
    },

    fullPage {

        public int toWriteValue() {
            return 1;
        }
    },

    bestFit {

        public int toWriteValue() {
            return 2;
        }
    },

    textFit {

        public int toWriteValue() {
            return 3;
        }
    };

    public abstract int toWriteValue();

    public static ST_Zoom constant(String value) throws SAXException {
        // null is the third argument to SimpleType.valueOf.
        return SimpleType.valueOf(ST_Zoom.class, value, null);
    }
}
