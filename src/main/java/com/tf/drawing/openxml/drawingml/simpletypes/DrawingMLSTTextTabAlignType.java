/*
 * Holds tab alignment keywords as constants storing their own names; fromString converts attribute
 * text to one.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

public enum DrawingMLSTTextTabAlignType {
	l("l"),
	ctr("ctr"),
	r("r"),
	dec("dec");
	
	private String name = null;
	DrawingMLSTTextTabAlignType(String name) {
		this.name=name;
	}
	
	/**
	 * Returns the exact match; any other value, null included, throws IllegalArgumentException.
	 */
	public static DrawingMLSTTextTabAlignType fromString(String value) {
        for (DrawingMLSTTextTabAlignType textTabAlignTypeVal : DrawingMLSTTextTabAlignType.values()) {
            if (textTabAlignTypeVal.name.equals(value))
                return textTabAlignTypeVal;
        }

        throw new IllegalArgumentException(value);
    }
}
