/*
 * Eight direction codes; fromString scans them in declaration order and returns the one whose text
 * matches exactly, or throws IllegalArgumentException with the input.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

public enum DrawingMLSTLightRigDirection {

    tl("tl"),
    t("t"),
    tr("tr"),
    l("l"),
    r("r"),
    bl("bl"),
    b("b"),
    br("br"),
    ;

    private String name = null;

    private DrawingMLSTLightRigDirection(String name) {
        this.name = name;
    }

    public static DrawingMLSTLightRigDirection fromString(String str) {
        for (DrawingMLSTLightRigDirection type : values()) {
            if (type.name.equals(str)) return type;
        }

        throw new IllegalArgumentException(str);
    }

}
