/*
 * Parses a rectangle alignment token such as tl or ctr into its constant. fromString compares each
 * constant's exact stored text in order and throws IllegalArgumentException when none matches.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

public enum DrawingMLSTRectAlignment {
    tl("tl"),
    t("t"),
    tr("tr"),
    l("l"),
    ctr("ctr"),
    r("r"),
    bl("bl"),
    b("b"),
    br("br");
    
    private String name = null;
    
    private DrawingMLSTRectAlignment(String name) {
        this.name = name;
    }
    
    static public DrawingMLSTRectAlignment fromString(String name){
        for( DrawingMLSTRectAlignment value : values() )
            if( value.name.equals(name) ) return value;
        throw new IllegalArgumentException(name);
    }
}
