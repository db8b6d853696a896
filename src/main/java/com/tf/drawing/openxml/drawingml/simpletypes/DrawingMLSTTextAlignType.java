/*
 * Holds text alignment keywords as constants, each storing a keyword string equal to its own name,
 * so fromString can look up parsed attribute text.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

public enum DrawingMLSTTextAlignType {
	l("l"),
	ctr("ctr"),
	r("r"),
	just("just"),
	justLow("justLow"),
	dist("dist"),
	thaiDist("thaiDist");
	
	private String name = null;
	DrawingMLSTTextAlignType(String name){
		this.name=name;
	}

	/**
	 * Throws IllegalArgumentException, with the value as its message, for any unknown keyword or
	 * null.
	 */
	public static DrawingMLSTTextAlignType fromString(String value) {
        for (DrawingMLSTTextAlignType textAlignTypeVal : DrawingMLSTTextAlignType.values()) {
            if (textAlignTypeVal.name.equals(value))
                return textAlignTypeVal;
        }

        throw new IllegalArgumentException(value);
    }	
}
