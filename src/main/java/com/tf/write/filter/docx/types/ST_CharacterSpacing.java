/*
 * Converts the character spacing value from the XML into a constant, and each constant into an
 * integer code: doNotCompress 0, compressPunctuation 1, compressPunctuationAndJapaneseKana 2.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_CharacterSpacing {
	doNotCompress {
        @Override
        public int toWriteValue() {
            return 0;
        }
    },
    compressPunctuation {
        @Override
        public int toWriteValue() {
            return 1;
        }
    },
    compressPunctuationAndJapaneseKana{
        @Override
        public int toWriteValue() {
            return 2;
        }
    };

    /**
     * Abstract, so every constant has to supply its own code.
     */
    public abstract int toWriteValue();

    public static ST_CharacterSpacing constant(String value) throws SAXException {
        return SimpleType.valueOf(ST_CharacterSpacing.class, value, null);
    }
}
