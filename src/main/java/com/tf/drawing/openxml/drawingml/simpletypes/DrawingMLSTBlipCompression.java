/*
 * Compression values parsed by fromString, which loops over values() and throws
 * IllegalArgumentException naming the text when no constant's name equals it.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

public enum DrawingMLSTBlipCompression {

	email("email"),
	screen("screen"),
	print("print"),
	hqprint("hqprint"),
	none("none"),   ;

	private String name = null;

	private DrawingMLSTBlipCompression(String name) {
		this.name = name;
	}

	public static DrawingMLSTBlipCompression fromString(String str) {
		for(DrawingMLSTBlipCompression type : values()) {
			if(type.name.equals(str)) return type;
		}

		throw new IllegalArgumentException(str);
	}


}
