/*
 * Maps each table style override region named in DOCX markup to a small integer for the writer.
 * constant turns the attribute text into a constant, and toWriteValue then gives its code. The
 * codes run 0 to 12 in declaration order, from wholeTable to swCell.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_TblStyleOverrideType {
    wholeTable {

        public int toWriteValue() {
            return 0;
        }
    },

    firstRow {

        public int toWriteValue() {
            return 1;
        }
    },

    lastRow {

        public int toWriteValue() {
            return 2;
        }
    },

    firstCol {

        public int toWriteValue() {
            return 3;
        }
    },

    lastCol {

        public int toWriteValue() {
            return 4;
        }
    },

    band1Vert {

        public int toWriteValue() {
            return 5;
        }
    },

    band2Vert {

        public int toWriteValue() {
            return 6;
        }
    },

    band1Horz {

        public int toWriteValue() {
            return 7;
        }
    },

    band2Horz {

        public int toWriteValue() {
            return 8;
        }
    },

    neCell {

        public int toWriteValue() {
            return 9;
        }
    },

    nwCell {

        public int toWriteValue() {
            return 10;
        }
    },

    seCell {

        public int toWriteValue() {
            return 11;
        }
    },

    swCell {

        public int toWriteValue() {
            return 12;
        }
    };

    /**
     * Each constant supplies its own fixed code, so reordering the constants leaves the codes
     * unchanged.
     */
    public abstract int toWriteValue();

    public static ST_TblStyleOverrideType constant(String value) throws SAXException {
        // null is the third argument passed to SimpleType.valueOf, as in most enums in this
        // package; ST_TblWidth passes dxa instead.
        return SimpleType.valueOf(ST_TblStyleOverrideType.class, value, null);
    }
}
