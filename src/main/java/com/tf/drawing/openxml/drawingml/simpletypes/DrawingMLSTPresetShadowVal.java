/*
 * Converts a preset shadow token, shdw1 to shdw20, into its enum constant. fromString compares
 * each constant's stored text in declaration order and throws IllegalArgumentException when none
 * matches.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_PresetShadowVal (Preset Shadow Values).
 * <br>
 * This simple type specifies the preset shadow types.
 */
public enum DrawingMLSTPresetShadowVal {
    /**
     * While this declaration order holds, the ordinal is one less than the number in the token:
     * shdw1 has ordinal 0 and shdw20 has ordinal 19.
     */
    shdw1("shdw1"),
    shdw2("shdw2"),
    shdw3("shdw3"),
    shdw4("shdw4"),
    shdw5("shdw5"),
    shdw6("shdw6"),
    shdw7("shdw7"),
    shdw8("shdw8"),
    shdw9("shdw9"),
    shdw10("shdw10"),
    shdw11("shdw11"),
    shdw12("shdw12"),
    shdw13("shdw13"),
    shdw14("shdw14"),
    shdw15("shdw15"),
    shdw16("shdw16"),
    shdw17("shdw17"),
    shdw18("shdw18"),
    shdw19("shdw19"),
    shdw20("shdw20");

    private String name = null;

    private DrawingMLSTPresetShadowVal(String name) {
        this.name = name;
    }


    static public DrawingMLSTPresetShadowVal fromString(String name) {
        for (DrawingMLSTPresetShadowVal value : values()) {
            if (value.name.equals(name))
                return value;
        }
        throw new IllegalArgumentException(name);
    }
}
