package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_TextColumnCount: the number of text columns.
 */
public class DrawingMLSTTextColumnCount {

	private Integer value = null;

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}
}
