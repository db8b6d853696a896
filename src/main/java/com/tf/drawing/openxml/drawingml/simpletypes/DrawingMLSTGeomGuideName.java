package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_GeomGuideName: the name of a shape guide.
 */
public class DrawingMLSTGeomGuideName {

	private String value = null;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
