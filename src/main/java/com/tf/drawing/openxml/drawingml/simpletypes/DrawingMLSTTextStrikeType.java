/*
 * Holds strike keywords as three constants storing their own names, which fromString matches
 * against attribute text.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

public enum DrawingMLSTTextStrikeType {
	noStrike("noStrike"),
	sngStrike("sngStrike"),
	dblStrike("dblStrike");
	
	private String name = null;
	DrawingMLSTTextStrikeType(String name) {
		this.name=name;
	}
	
	/**
	 * Exact, case-sensitive lookup; "SngStrike", null or unknown text throws
	 * IllegalArgumentException with the value as message.
	 */
	public static DrawingMLSTTextStrikeType fromString(String value) {
        for (DrawingMLSTTextStrikeType textStrikeTypeVal : DrawingMLSTTextStrikeType.values()) {
            if (textStrikeTypeVal.name.equals(value))
                return textStrikeTypeVal;
        }

        throw new IllegalArgumentException(value);
    }
}
