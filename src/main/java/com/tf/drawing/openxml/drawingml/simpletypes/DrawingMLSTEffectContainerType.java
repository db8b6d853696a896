/*
 * Two container values, sib and tree; fromString matches their text exactly and throws
 * IllegalArgumentException carrying the input for anything else.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

public enum DrawingMLSTEffectContainerType {

	sib("sib"), tree("tree"),;

	private String name = null;

	private DrawingMLSTEffectContainerType(String name) {
		this.name = name;
	}

	public static DrawingMLSTEffectContainerType fromString(String str) {
		for (DrawingMLSTEffectContainerType type : values()) {
			if (type.name.equals(str)) return type;
		}

		throw new IllegalArgumentException(str);
	}

}
