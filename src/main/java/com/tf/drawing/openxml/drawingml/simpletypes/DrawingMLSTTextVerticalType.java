/*
 * Maps the ST_TextVerticalType strings to enum constants; fromString compares the input against
 * each constant's text in declaration order, exactly and case-sensitively.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * SimpleType of 'ST_TextVerticalType'
 */
public enum DrawingMLSTTextVerticalType {
	
	horz("horz"),
	vert("vert"),
	vert270("vert270"),
	wordArtVert("wordArtVert"),
	eaVert("eaVert"),
	mongolianVert("mongolianVert"),
	wordArtVertRtl("wordArtVertRtl");
	
	private String name = null;
	
	private DrawingMLSTTextVerticalType(String name) {
		this.name = name;
	}
	
	public static DrawingMLSTTextVerticalType fromString(String in) {
		DrawingMLSTTextVerticalType[] values = values();
		for(DrawingMLSTTextVerticalType value : values) {
			if(value.name.equals(in)) {
				return value;
			}
		}
		// Any input that matches no constant, including null, ends here, with the input itself as
		// the exception message.
		throw new IllegalArgumentException(in);
	}
}
