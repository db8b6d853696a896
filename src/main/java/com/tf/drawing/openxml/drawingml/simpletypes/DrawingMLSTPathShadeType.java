/*
 * Shade types shape, circle and rect; fromString matches exact text and otherwise throws
 * IllegalArgumentException, message set to the input.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

public enum DrawingMLSTPathShadeType {

	shape("shape"), circle("circle"), rect("rect"),;

	private String name = null;

	private DrawingMLSTPathShadeType(String name) {
		this.name = name;
	}

	public static DrawingMLSTPathShadeType fromString(String str) {
		for (DrawingMLSTPathShadeType type : values()) {
			if (type.name.equals(str)) return type;
		}

		throw new IllegalArgumentException(str);
	}

}
