/*
 * Scheme color slots keyed by their text: fromString returns the constant whose name equals the
 * input exactly, so "dk1" gives dk1 while "DK1" or null throws IllegalArgumentException with the
 * input as message.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

public enum DrawingMLSTColorSchemeIndex {

    dk1("dk1"),
    lt1("lt1"),
        dk2("dk2"),
    lt2("lt2"),
    accent1("accent1"),
    accent2("accent2"),
        accent3("accent3"),
    accent4("accent4"),
    accent5("accent5"),
    accent6("accent6"),
        hlink("hlink"),
    folHlink("folHlink");

    private String name = null;

    private DrawingMLSTColorSchemeIndex(String name) {
        this.name = name;
    }

    public static DrawingMLSTColorSchemeIndex fromString(String str) {
        for(DrawingMLSTColorSchemeIndex type : values()) {
            if(type.name.equals(str)) return type;
        }

        throw new IllegalArgumentException(str);
    }

}
