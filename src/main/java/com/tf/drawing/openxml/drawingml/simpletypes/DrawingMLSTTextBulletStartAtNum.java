package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_TextBulletStartAtNum: the number an auto-numbered list starts at.
 */
public class DrawingMLSTTextBulletStartAtNum {

	private Integer value = null;

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}
}
