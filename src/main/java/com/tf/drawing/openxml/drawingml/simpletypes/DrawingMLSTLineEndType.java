/*
 * Six line end shapes, none among them as an ordinary constant; fromString iterates values() and
 * throws IllegalArgumentException carrying the text when no constant's name equals it.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

public enum DrawingMLSTLineEndType {

    none("none"),
    triangle("triangle"),
    stealth("stealth"),
    diamond("diamond"),
    oval("oval"),
    arrow("arrow"),
    ;

    private String name = null;

    private DrawingMLSTLineEndType(String name) {
        this.name = name;
    }

    public static DrawingMLSTLineEndType fromString(String str) {
        for (DrawingMLSTLineEndType type : values()) {
            if (type.name.equals(str)) return type;
        }

        throw new IllegalArgumentException(str);
    }

}
