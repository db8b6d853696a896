package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_TextSpacingPoint: a line or paragraph spacing in hundredths of a point.
 */
public class DrawingMLSTTextSpacingPoint {

	private Integer value = null;

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}
}
