/*
 * Holds horizontal overflow keywords as two constants, each storing its own name for lookup by
 * fromString.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

public enum DrawingMLSTTextHorzOverflowType {
	overflow("overflow"),
	clip("clip");
	
	private String name = null;
	DrawingMLSTTextHorzOverflowType(String name) {
		this.name=name;
	}
	
	/**
	 * Either "overflow" or "clip" matches exactly; every other value, including null, throws
	 * IllegalArgumentException.
	 */
	public static DrawingMLSTTextHorzOverflowType fromString(String value) {
        for (DrawingMLSTTextHorzOverflowType textOverflowType : DrawingMLSTTextHorzOverflowType.values()) {
            if (textOverflowType.name.equals(value))
                return textOverflowType;
        }

        throw new IllegalArgumentException(value);
    }
}
