/*
 * Parses ST_FtnPos positions into constants and maps each to an integer code.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_FtnPos {
    pageBottom {
        @Override
        public int toWriteValue() {
            return 1;
        }
    },
    beneathText{
        @Override
        public int toWriteValue() {
            return 2;
        }
    },
    /**
     * sectEnd is declared third but gives 0, while pageBottom gives 1, beneathText 2 and docEnd 3;
     * sectEnd and docEnd match their codes in ST_EdnPos.
     */
    sectEnd{
        @Override
        public int toWriteValue() {
            return 0;
        }
    },
    docEnd{
        @Override
        public int toWriteValue() {
            return 3;
        }
    },    

    ;

    public abstract int toWriteValue();

    public static ST_FtnPos constant(String value) throws SAXException{
        return SimpleType.valueOf(ST_FtnPos.class, value, null);
    }
}
