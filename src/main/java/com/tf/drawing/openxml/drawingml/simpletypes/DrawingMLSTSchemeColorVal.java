package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_SchemeColorVal (Scheme Color Values).
 * <br>
 * This simple type specifies the available color scheme color values.
 * <br>
 * <br>
 * Most of the elements defined in the following table are used to define the color scheme information for a theme specified in the
 * Office Open XML ( a:theme ) Theme file. The phClr and lt1 mappings provide for a standard color placeholder and the default
 * background lighter color, respectively.
 */
public enum DrawingMLSTSchemeColorVal {
    /**
     * bg1, tx1, bg2, tx2 and phClr precede the theme slots dk1 through folHlink. Per the type
     * description, phClr is a color placeholder.
     */
    bg1("bg1"),
    tx1("tx1"),
    bg2("bg2"),
    tx2("tx2"),
    phClr("phClr"),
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

    private DrawingMLSTSchemeColorVal(String name) {
        this.name = name;
    }
    
    /**
     * Case-sensitive exact match. An unknown token or null throws IllegalArgumentException rather
     * than falling back to a default color.
     */
    static public DrawingMLSTSchemeColorVal fromString(String name){
        for( DrawingMLSTSchemeColorVal value : values() ){
            if( value.name.equals(name) ) return value;
        }
        throw new IllegalArgumentException(name);
    }
}
