/*
 * Line end lengths sm, med and lg, looked up by exact text in fromString; any other input throws
 * IllegalArgumentException.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

public enum DrawingMLSTLineEndLength {

	sm("sm"), med("med"), lg("lg"),;

	private String name = null;

	private DrawingMLSTLineEndLength(String name) {
		this.name = name;
	}

	public static DrawingMLSTLineEndLength fromString(String str) {
		for (DrawingMLSTLineEndLength type : values()) {
			if (type.name.equals(str)) return type;
		}

		throw new IllegalArgumentException(str);
	}

}
