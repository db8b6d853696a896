/*
 * Parses the list kinds singleLevel, multilevel and hybridMultilevel into constants, and maps each
 * to its name with the first letter capitalized.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_MultiLevelType {
    singleLevel {
        @Override public String toWriteValue() {
            // singleLevel, for example, gives "SingleLevel"; the rest of each spelling is kept,
            // including the lower-case l in "Multilevel".
            return "SingleLevel";
        }
    },
    multilevel {
        @Override public String toWriteValue() {
            return "Multilevel";
        }
    },
    hybridMultilevel {
        @Override public String toWriteValue() {
            return "HybridMultilevel";
        }
    },
    ;

    public static ST_MultiLevelType constant(String value) throws SAXException {
        return SimpleType.valueOf(ST_MultiLevelType.class, value, null);
    }

    public abstract String toWriteValue();
}
