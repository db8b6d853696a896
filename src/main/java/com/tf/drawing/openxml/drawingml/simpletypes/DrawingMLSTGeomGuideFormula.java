package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_GeomGuideFormula: the formula of a shape guide: an operator and its arguments, such as "+- w 0 adj".
 */
public class DrawingMLSTGeomGuideFormula {

	private String value = null;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
