package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_TextNonNegativePoint: a non-negative size in hundredths of a point.
 */
public class DrawingMLSTTextNonNegativePoint {

	private Integer value = null;

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}
}
