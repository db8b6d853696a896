/*
 * Font collection choices major, minor and none; fromString returns the constant whose text equals
 * the input, case-sensitive, else throws IllegalArgumentException.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

public enum DrawingMLSTFontCollectionIndex {

    major("major"), minor("minor"), none("none"),;

    private String name = null;

    private DrawingMLSTFontCollectionIndex(String name) {
        this.name = name;
    }

    public static DrawingMLSTFontCollectionIndex fromString(String str) {
        for (DrawingMLSTFontCollectionIndex type : values()) {
            if (type.name.equals(str)) return type;
        }

        throw new IllegalArgumentException(str);
    }

}
