/*
 * Holds vertical overflow keywords as three constants storing their own names for lookup by
 * fromString.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

public enum DrawingMLSTTextVertOverflowType {
	overflow("overflow"),
	ellipsis("ellipsis"),
	clip("clip");
	
	private String name = null;
	DrawingMLSTTextVertOverflowType(String name) {
		this.name=name;
	}
	
	/**
	 * Only "overflow", "ellipsis" or "clip" match exactly; anything else, including null, throws
	 * IllegalArgumentException.
	 */
	public static DrawingMLSTTextVertOverflowType fromString(String value) {
        for (DrawingMLSTTextVertOverflowType textOverflowType : DrawingMLSTTextVertOverflowType.values()) {
            if (textOverflowType.name.equals(value))
                return textOverflowType;
        }

        throw new IllegalArgumentException(value);
    }
}
