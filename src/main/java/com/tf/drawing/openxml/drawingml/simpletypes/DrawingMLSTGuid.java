package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_Guid: a GUID in braces.
 */
public class DrawingMLSTGuid {

	private String value = null;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
