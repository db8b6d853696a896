/*
 * Parses a height rule, which is auto, exact or atLeast, into a constant with a write code.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_HeightRule {
    auto{
        @Override
        public int toWriteValue() {
            // auto is 2 and exact is 0 here, the reverse of ST_LineSpacingRule, so the two enums'
            // codes cannot be shared.
            return 2;
        }
    },
    exact{
        @Override
        public int toWriteValue() {
            return 0;
        }
    },
    atLeast{
        @Override
        public int toWriteValue() {
            return 1;
        }
    },
    ;

    public static ST_HeightRule constant(String value) throws SAXException {
        return SimpleType.valueOf(ST_HeightRule.class, value, auto);
    }

    public abstract int toWriteValue();
}
