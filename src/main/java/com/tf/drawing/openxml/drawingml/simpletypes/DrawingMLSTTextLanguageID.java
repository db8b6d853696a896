package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_TextLanguageID: a language tag such as "en-US".
 */
public class DrawingMLSTTextLanguageID {

	private String value = null;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
