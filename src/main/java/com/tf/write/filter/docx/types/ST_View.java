/*
 * Turns a DOCX document view keyword into a constant through constant, and into the writer's code
 * through toWriteValue. The codes run from none 0 through web 5 in declaration order.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_View {
    none {
        public int toWriteValue() {
            return 0;
        }
    },
    print {
        public int toWriteValue() {
            return 1;
        }
    },
    outline {
        public int toWriteValue() {
            return 2;
        }
    },
    masterPages {
        public int toWriteValue() {
            return 3;
        }
    },
    normal {
        public int toWriteValue() {
            return 4;
        }
    },
    web {
        public int toWriteValue() {
            return 5;
        }
    };

    public abstract int toWriteValue();

    public static ST_View constant(String value) throws SAXException {
        // null is the third argument to SimpleType.valueOf, as for most enums in this package.
        return SimpleType.valueOf(ST_View.class, value, null);
    }
}
