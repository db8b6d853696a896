package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_StyleMatrixColumnIndex: an index into the theme's style matrix.
 */
public class DrawingMLSTStyleMatrixColumnIndex {

	private Integer value = null;

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}
}
