/*
 * Holds caps keywords as constants storing their own names, which fromString matches against
 * attribute text.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

public enum DrawingMLSTTextCapsType {
	none("none"),
	small("small"),
	all("all");
	
	private String name = null;
	DrawingMLSTTextCapsType(String name) {
		this.name=name;
	}
	
	/**
	 * Exact match only; "Small", null or any other unknown text throws IllegalArgumentException.
	 */
	public static DrawingMLSTTextCapsType fromString(String value) {
        for (DrawingMLSTTextCapsType textCapsTypeVal : DrawingMLSTTextCapsType.values()) {
            if (textCapsTypeVal.name.equals(value))
                return textCapsTypeVal;
        }

        throw new IllegalArgumentException(value);
    }
}
