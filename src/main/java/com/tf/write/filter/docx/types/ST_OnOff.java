/*
 * Reads an on/off flag string into on or off, and toWriteValue gives true or false.
 */
package com.tf.write.filter.docx.types;

public enum ST_OnOff {
    on {
        @Override
        public boolean toWriteValue() {
            return true;
        }
    },
    off {
        @Override
        public boolean toWriteValue() {
            return false;
        }
    };

    /**
     * Only the exact, case-sensitive strings 0, false or off yield off; null, empty, 1 or OFF all
     * yield on, and nothing is thrown.
     */
    public static ST_OnOff constant(String value) {
        if (value == null || !(value.equals("0") || value.equals("false") || value.equals("off"))) {
            return on;
        }
        return off;
    }

    abstract public boolean toWriteValue();
}
