/*
 * Parses the level suffix tab, space or nothing into a constant, and maps it to a capitalized
 * string.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_LevelSuffix {
    tab {
        @Override public String toWriteValue() {
            // Returns the name with an upper-case first letter, so tab gives "Tab".
            return "Tab";
        }
    },
    space {
        @Override public String toWriteValue() {
            return "Space";
        }
    },
    nothing {
        @Override public String toWriteValue() {
            return "Nothing";
        }
    },
    ;

    public static ST_LevelSuffix constant(String value) throws SAXException {
        // Passes null as the third argument, so no suffix is given there.
        return SimpleType.valueOf(ST_LevelSuffix.class, value, null);
    }

    public abstract String toWriteValue();
}
