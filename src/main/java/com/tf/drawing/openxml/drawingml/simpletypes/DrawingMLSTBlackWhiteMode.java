/*
 * Eleven mode values keyed by exact text; fromString compares each constant's name
 * case-sensitively and throws IllegalArgumentException, with the text as message, when nothing
 * matches.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

public enum DrawingMLSTBlackWhiteMode {

	clr("clr"),
	auto("auto"),
	gray("gray"),
	ltGray("ltGray"),
	invGray("invGray"),
	grayWhite("grayWhite"),
	blackGray("blackGray"),
	blackWhite("blackWhite"),
	black("black"),
	white("white"),
	hidden("hidden"),   ;

	private String name = null;

	private DrawingMLSTBlackWhiteMode(String name) {
		this.name = name;
	}

	public static DrawingMLSTBlackWhiteMode fromString(String str) {
		for(DrawingMLSTBlackWhiteMode type : values()) {
			if(type.name.equals(str)) return type;
		}

		throw new IllegalArgumentException(str);
	}


}
