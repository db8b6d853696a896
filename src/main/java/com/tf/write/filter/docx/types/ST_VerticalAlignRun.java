/*
 * Maps a run's vertical alignment keyword to a writer code: baseline 0, superscript 1, subscript
 * 2.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_VerticalAlignRun {
    baseline {

        public int toWriteValue() {
            return 0;
        }
    },

    superscript { // 위 첨자

        public int toWriteValue() {
            return 1;
        }
    },

    subscript { // 아래 첨자

        public int toWriteValue() {
            return 2;
        }
    };

    public abstract int toWriteValue();

    public static ST_VerticalAlignRun constant(String value) throws SAXException {
        // baseline, not null, is the third argument given to SimpleType.valueOf.
        return SimpleType.valueOf(ST_VerticalAlignRun.class, value, baseline);
    }
    
}
