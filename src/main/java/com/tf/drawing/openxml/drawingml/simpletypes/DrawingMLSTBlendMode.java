/*
 * Five blend values; fromString maps text such as "mult" to mult and rejects any other string,
 * null included, with IllegalArgumentException.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

public enum DrawingMLSTBlendMode {

	over("over"),
	mult("mult"),
	screen("screen"),
	darken("darken"),
	lighten("lighten");

	private String name = null;

	private DrawingMLSTBlendMode(String name) {
		this.name = name;
	}

	public static DrawingMLSTBlendMode fromString(String str) {
		for(DrawingMLSTBlendMode type : values()) {
			if(type.name.equals(str)) return type;
		}

		throw new IllegalArgumentException(str);
	}


}
