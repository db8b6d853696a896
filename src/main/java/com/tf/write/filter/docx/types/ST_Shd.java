/*
 * Maps shading pattern names to integer codes. constant resolves the raw string through
 * SimpleType.valueOf, and toWriteValue yields the code. The codes fall into three separate bands:
 * clear and the pctN percentages use 0 to 95, the stripe and cross patterns together with solid
 * use 100 to 112, and nil uses 113. A code alone therefore shows which kind of shading was read.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

/**
 * Declaration order is not code order here: nil is declared first but writes 113, the largest
 * value, and clear, declared second, writes 0. Convert with toWriteValue rather than ordinal().
 */
public enum ST_Shd {
    nil {
        @Override
        public int toWriteValue() {
            return 113;
        }
    },
    clear {
        @Override
        public int toWriteValue() {
            return 0;
        }
    },
    solid {
        @Override
        public int toWriteValue() {
            return 100;
        }
    },
    /**
     * The twelve named patterns from horzStripe to thinDiagCross are numbered consecutively from
     * 101 to 112 in declaration order, directly after solid at 100.
     */
    horzStripe {
        @Override
        public int toWriteValue() {
            return 101;
        }
    },
    vertStripe {
        @Override
        public int toWriteValue() {
            return 102;
        }
    },
    reverseDiagStripe {
        @Override
        public int toWriteValue() {
            return 103;
        }
    },
    diagStripe {
        @Override
        public int toWriteValue() {
            return 104;
        }
    },
    horzCross {
        @Override
        public int toWriteValue() {
            return 105;
        }
    },
    diagCross {
        @Override
        public int toWriteValue() {
            return 106;
        }
    },
    thinHorzStripe {
        @Override
        public int toWriteValue() {
            return 107;
        }
    },
    thinVertStripe {
        @Override
        public int toWriteValue() {
            return 108;
        }
    },
    thinReverseDiagStripe {
        @Override
        public int toWriteValue() {
            return 109;
        }
    },
    thinDiagStripe {
        @Override
        public int toWriteValue() {
            return 110;
        }
    },
    thinHorzCross {
        @Override
        public int toWriteValue() {
            return 111;
        }
    },
    thinDiagCross {
        @Override
        public int toWriteValue() {
            return 112;
        }
    },
    /**
     * Each pctN constant writes N itself, so pct5 gives 5 and pct37 gives 37. The steps are
     * uneven, with 12, 37, 62 and 87 placed between the multiples of five, so a code cannot be
     * computed from a constant's position.
     */
    pct5 {
        @Override
        public int toWriteValue() {
            return 5;
        }
    },
    pct10 {
        @Override
        public int toWriteValue() {
            return 10;
        }
    },
    pct12 {
        @Override
        public int toWriteValue() {
            return 12;
        }
    },
    pct15 {
        @Override
        public int toWriteValue() {
            return 15;
        }
    },
    pct20 {
        @Override
        public int toWriteValue() {
            return 20;
        }
    },
    pct25 {
        @Override
        public int toWriteValue() {
            return 25;
        }
    },
    pct30 {
        @Override
        public int toWriteValue() {
            return 30;
        }
    },
    pct35 {
        @Override
        public int toWriteValue() {
            return 35;
        }
    },
    pct37 {
        @Override
        public int toWriteValue() {
            return 37;
        }
    },
    pct40 {
        @Override
        public int toWriteValue() {
            return 40;
        }
    },
    pct45 {
        @Override
        public int toWriteValue() {
            return 45;
        }
    },
    pct50 {
        @Override
        public int toWriteValue() {
            return 50;
        }
    },
    pct55 {
        @Override
        public int toWriteValue() {
            return 55;
        }
    },
    pct60 {
        @Override
        public int toWriteValue() {
            return 60;
        }
    },
    pct62 {
        @Override
        public int toWriteValue() {
            return 62;
        }
    },
    pct65 {
        @Override
        public int toWriteValue() {
            return 65;
        }
    },
    pct70 {
        @Override
        public int toWriteValue() {
            return 70;
        }
    },
    pct75 {
        @Override
        public int toWriteValue() {
            return 75;
        }
    },
    pct80 {
        @Override
        public int toWriteValue() {
            return 80;
        }
    },
    pct85 {
        @Override
        public int toWriteValue() {
            return 85;
        }
    },
    pct87 {
        @Override
        public int toWriteValue() {
            return 87;
        }
    },
    pct90 {
        @Override
        public int toWriteValue() {
            return 90;
        }
    },
    pct95 {
        @Override
        public int toWriteValue() {
            return 95;
        }
    };

    /**
     * null, not a constant, is the third argument passed to SimpleType.valueOf here, as in
     * ST_RubyAlign; check the returned constant before calling toWriteValue on it.
     */
    public static ST_Shd constant(String value) throws SAXException {
        return SimpleType.valueOf(ST_Shd.class, value, null);
    }

    /**
     * A new constant must take a code outside the values already used, or two shading kinds would
     * write the same value.
     */
    abstract public int toWriteValue();
}
