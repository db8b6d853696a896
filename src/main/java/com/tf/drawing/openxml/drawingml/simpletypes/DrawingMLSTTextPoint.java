package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_TextPoint: a size in hundredths of a point.
 */
public class DrawingMLSTTextPoint {

	private Integer value = null;

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}
}
