/*
 * Line end widths sm, med and lg; fromString matches text case-sensitively, so "Med" or null
 * throws IllegalArgumentException.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

public enum DrawingMLSTLineEndWidth {

    sm("sm"), med("med"), lg("lg"),;

    private String name = null;

    private DrawingMLSTLineEndWidth(String name) {
        this.name = name;
    }

    public static DrawingMLSTLineEndWidth fromString(String str) {
        for (DrawingMLSTLineEndWidth type : values()) {
            if (type.name.equals(str)) return type;
        }

        throw new IllegalArgumentException(str);
    }

}
