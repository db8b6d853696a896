package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_PresetLineDashVal (Preset Line Dash Values).
 * <br>
 * This simple type specifies the preset line dash types.
 */
public enum DrawingMLSTPresetLineDashVal {
    /**
     * The sys-prefixed dashes are separate tokens from dot, dash and dashDot. One never parses as
     * the other.
     */
    solid("solid"),
    dot("dot"),
    dash("dash"),
    lgDash("lgDash"),
    dashDot("dashDot"),
    lgDashDot("lgDashDot"),
    lgDashDotDot("lgDashDotDot"),
    sysDash("sysDash"),
    sysDot("sysDot"),
    sysDashDot("sysDashDot"),
    sysDashDotDot("sysDashDotDot");
    
    private String name = null;
    
    private DrawingMLSTPresetLineDashVal(String name) {
        this.name = name;
    }

    /**
     * @param name enum name.
     * @return enum instance.
     */
    static public DrawingMLSTPresetLineDashVal fromString(String name){
        // The parameter is compared with the stored token, which equals the enum identifier here.
        // Mismatched case or null throws IllegalArgumentException.
        for( DrawingMLSTPresetLineDashVal value : values() ){
            if( value.name.equals(name) ) return value;
        }
        throw new IllegalArgumentException(name);
    }
}
