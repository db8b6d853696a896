package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_TextFontSize: a font size in hundredths of a point.
 */
public class DrawingMLSTTextFontSize {

	private Integer value = null;

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}
}
