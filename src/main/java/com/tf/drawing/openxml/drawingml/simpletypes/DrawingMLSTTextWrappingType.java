/*
 * Maps the two ST_TextWrappingType strings, none and square, to constants; fromString matches them
 * exactly and case-sensitively and throws IllegalArgumentException for any other or null input.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * SimpleType of 'ST_TextWrappingType'
 */
public enum DrawingMLSTTextWrappingType {
	
	none("none"),
	square("square");
	
	private String name = null;
	
	private DrawingMLSTTextWrappingType(String name) {
		this.name = name;
	}
	
	public static DrawingMLSTTextWrappingType fromString(String in) {
		DrawingMLSTTextWrappingType[] values = values();
		for(DrawingMLSTTextWrappingType value : values) {
			if(value.name.equals(in)) {
				return value;
			}
		}
		throw new IllegalArgumentException(in);
	}
}
