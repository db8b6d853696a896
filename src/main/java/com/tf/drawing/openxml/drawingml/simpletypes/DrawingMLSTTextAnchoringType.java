/*
 * Holds text anchoring keywords as constants whose stored string equals the constant name;
 * fromString maps attribute text to a constant.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

public enum DrawingMLSTTextAnchoringType {
	t("t"),
	ctr("ctr"),
	b("b"),	
	just("just"),
	dist("dist");
	
	private String name = null;
	DrawingMLSTTextAnchoringType(String name){
		this.name=name;
	}
	
	/**
	 * Matching is exact and case-sensitive; "T", an empty string or null each throw
	 * IllegalArgumentException.
	 */
	public static DrawingMLSTTextAnchoringType fromString(String value) {
        for (DrawingMLSTTextAnchoringType textAnchoringTypeVal : DrawingMLSTTextAnchoringType.values()) {
            if (textAnchoringTypeVal.name.equals(value))
                return textAnchoringTypeVal;
        }

        throw new IllegalArgumentException(value);
    }	
}
