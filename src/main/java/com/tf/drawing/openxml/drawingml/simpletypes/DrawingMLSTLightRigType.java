/*
 * Light rig presets, from the twelve legacy flat, normal and harsh entries to the named ones; each
 * constant stores its own text, which fromString compares against the input.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

public enum DrawingMLSTLightRigType {

    legacyFlat1("legacyFlat1"),
    legacyFlat2("legacyFlat2"),
    legacyFlat3("legacyFlat3"),
    legacyFlat4("legacyFlat4"),
    legacyNormal1("legacyNormal1"),
    legacyNormal2("legacyNormal2"),
    legacyNormal3("legacyNormal3"),
    legacyNormal4("legacyNormal4"),
    legacyHarsh1("legacyHarsh1"),
    legacyHarsh2("legacyHarsh2"),
    legacyHarsh3("legacyHarsh3"),
    legacyHarsh4("legacyHarsh4"),
    threePt("threePt"),
    balanced("balanced"),
    soft("soft"),
    harsh("harsh"),
    flood("flood"),
    contrasting("contrasting"),
    morning("morning"),
    sunrise("sunrise"),
    sunset("sunset"),
    chilly("chilly"),
    freezing("freezing"),
    flat("flat"),
    twoPt("twoPt"), glow("glow"), brightRoom("brightRoom"),;

    private String name = null;

    private DrawingMLSTLightRigType(String name) {
        this.name = name;
    }

    /**
     * Linear search over all 27 constants in declaration order; a miss, including null or a
     * different letter case such as "ThreePt", throws IllegalArgumentException with the input as
     * message.
     */
    public static DrawingMLSTLightRigType fromString(String str) {
        for (DrawingMLSTLightRigType type : values()) {
            if (type.name.equals(str)) return type;
        }

        throw new IllegalArgumentException(str);
    }

}
