/*
 * Compound line values; each constant keeps its text in name, and fromString does a case-sensitive
 * linear lookup that throws IllegalArgumentException on no match.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

public enum DrawingMLSTCompoundLine {

    sng("sng"), dbl("dbl"), thickThin("thickThin"), thinThick("thinThick"), tri("tri"),;

    private String name = null;

    private DrawingMLSTCompoundLine(String name) {
        this.name = name;
    }

    public static DrawingMLSTCompoundLine fromString(String str) {
        for (DrawingMLSTCompoundLine type : values()) {
            if (type.name.equals(str)) return type;
        }

        throw new IllegalArgumentException(str);
    }

}
