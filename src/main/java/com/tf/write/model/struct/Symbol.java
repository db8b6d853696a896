package com.tf.write.model.struct;

/**
 * A character paired with a font name, compared by both.
 */
public class Symbol {

    private String font;

    private char c;

    public Symbol(String font, char c) {
        this.font = font;
        this.c = c;
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        // A different char, or a different font name (null matches only null), returns false.
        // Otherwise the class check at the end returns true.
        if (getClass() == obj.getClass()) {
            final Symbol s = (Symbol) obj;
            if (c != s.c) {
                return false;
            }
            if (font == null ? s.font != null : !font.equals(s.font)) {
                return false;
            }
        }

        return getClass() == obj.getClass();
    }

    public char getChar() {
        return c;
    }

    public String getFontName() {
        return font;
    }
}
