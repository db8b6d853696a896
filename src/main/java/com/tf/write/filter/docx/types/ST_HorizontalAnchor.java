/*
 * Parses the horizontal anchor names margin, page, text and char into constants, and maps them to
 * codes through toDrawingValue rather than toWriteValue.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_HorizontalAnchor {
    margin{
        // The codes run 0 to 3 in declaration order: margin 0, page 1, text 2, Char 3.
        @Override public int toDrawingValue() {
            return 0;
        }
    },
    page{
        @Override public int toDrawingValue() {
            return 1;
        }
    },
    text{
        @Override public int toDrawingValue() {
            return 2;
        }
    },
    Char{
        @Override public int toDrawingValue() {
            return 3;
        }
    },
    ;

    public static ST_HorizontalAnchor constant(String value) throws SAXException {
        // Passes page as the third argument, where the ST_HAnchor enum passes null.
        return SimpleType.valueOf(ST_HorizontalAnchor.class, value, page);
    }

    public abstract int toDrawingValue();

    // "char" is a Java keyword, so the constant is named Char
    public String toString(){
        return this == Char ? "char" : super.toString(); 
    }
    
}
