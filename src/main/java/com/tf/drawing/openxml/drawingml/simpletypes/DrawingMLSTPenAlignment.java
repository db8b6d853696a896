package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_PenAlign (Pen Alignment Type).
 * <br>
 * This simple type specifies the different types of line end alignment.
 */
public enum DrawingMLSTPenAlignment {
    ctr("ctr"),
    in("in");
    
    private String name = null;
    
    private DrawingMLSTPenAlignment(String name) {
        this.name = name;
    }
    
    /**
     * Matches the exact, case-sensitive XML token. An unknown token or null matches nothing and
     * raises IllegalArgumentException carrying that name.
     */
    static public DrawingMLSTPenAlignment fromString(String name){
        for( DrawingMLSTPenAlignment value : values() ){
            if( value.name.equals(name) ) return value;
        }
        throw new IllegalArgumentException(name);
    }
}
