/*
 * Maps target screen size strings such as 800x600 to codes 0..10, numbered in declaration order
 * starting from the smallest listed size.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

/**
 * The constants carry an SCR_ prefix because a Java identifier cannot start with a digit, so a
 * value like 1024x768 cannot be a constant name on its own.
 */
public enum ST_TargetScreenSz {
    SCR_544x376 {
        @Override
        public int toWriteValue() {
            return 0;
        }
    },
    SCR_640x480 {
        @Override
        public int toWriteValue() {
            return 1;
        }
    },
    SCR_720x512 {
        @Override
        public int toWriteValue() {
            return 2;
        }
    },
    SCR_800x600 {
        @Override
        public int toWriteValue() {
            return 3;
        }
    },
    SCR_1024x768 {
        @Override
        public int toWriteValue() {
            return 4;
        }
    },
    SCR_1152x882 {
        @Override
        public int toWriteValue() {
            return 5;
        }
    },
    SCR_1152x900 {
        @Override
        public int toWriteValue() {
            return 6;
        }
    },
    SCR_1280x1024 {
        @Override
        public int toWriteValue() {
            return 7;
        }
    },
    SCR_1600x1200 {
        @Override
        public int toWriteValue() {
            return 8;
        }
    },
    SCR_1800x1440 {
        @Override
        public int toWriteValue() {
            return 9;
        }
    },
    SCR_1920x1200 {
        @Override
        public int toWriteValue() {
            return 10;
        }
    };

    public static ST_TargetScreenSz constant(String value) throws SAXException {
        // The raw value is prefixed with SCR_ before the lookup, so 800x600 becomes SCR_800x600,
        // which writes 3. A null value becomes the text SCR_null, since string concatenation
        // renders null that way. SCR_800x600 is also the third argument.
        return SimpleType.valueOf(ST_TargetScreenSz.class, "SCR_" + value, SCR_800x600);
    }

    abstract public int toWriteValue();
}
