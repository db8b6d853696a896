/*
 * Holds the level as a nullable Integer; setValue stores any value, so the 0 to 8 range is not
 * enforced here.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_TextIndentLevelType: a list level, 0 to 8.
 */
public class DrawingMLSTTextIndentLevelType {

	private Integer value = null;

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}
}
