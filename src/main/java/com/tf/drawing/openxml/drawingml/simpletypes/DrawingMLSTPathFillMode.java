/*
 * Path fill values from none to darkenLess; fromString returns the constant whose stored text
 * equals the input and otherwise throws IllegalArgumentException naming it.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

public enum DrawingMLSTPathFillMode {

	none("none"),
	norm("norm"),
	lighten("lighten"),
	lightenLess("lightenLess"),
	darken("darken"),
	darkenLess("darkenLess"),;

	private String name = null;

	private DrawingMLSTPathFillMode(String name) {
		this.name = name;
	}

	public static DrawingMLSTPathFillMode fromString(String str) {
		for (DrawingMLSTPathFillMode type : values()) {
			if (type.name.equals(str)) return type;
		}

		throw new IllegalArgumentException(str);
	}

}
