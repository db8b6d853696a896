/*
 * Holds a font name as a nullable string, which setValue and getValue store and return unchanged.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_TextTypeface: a font name.
 */
public class DrawingMLSTTextTypeface {

	private String value = null;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
