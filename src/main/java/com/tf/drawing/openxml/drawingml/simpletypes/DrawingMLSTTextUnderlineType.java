/*
 * Lists the underline keywords as constants, each storing a string equal to its own name, which
 * fromString uses to convert parsed text.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

public enum DrawingMLSTTextUnderlineType {
	none("none"),
	words("words"),
	sng("sng"),
	dbl("dbl"),
	heavy("heavy"),
	dotted("dotted"),
	dottedHeavy("dottedHeavy"),
	dash("dash"),
	dashHeavy("dashHeavy"),
	dashLong("dashLong"),
	dashLongHeavy("dashLongHeavy"),
	dotDash("dotDash"),
	dotDashHeavy("dotDashHeavy"),
	dotDotDash("dotDotDash"),
	dotDotDashHeavy("dotDotDashHeavy"),
	wavy("wavy"),
	wavyHeavy("wavyHeavy"),
	wavyDbl("wavyDbl");
	
	private String name = null;
	DrawingMLSTTextUnderlineType(String name) {
		this.name=name;
	}
	
	/**
	 * Scans values() in order for an exact, case-sensitive match. For example, "dottedHeavy"
	 * returns dottedHeavy, but "dottedheavy" or null throws IllegalArgumentException carrying the
	 * value.
	 */
	public static DrawingMLSTTextUnderlineType fromString(String value) {
        for (DrawingMLSTTextUnderlineType textUnderTypeVal : DrawingMLSTTextUnderlineType.values()) {
            if (textUnderTypeVal.name.equals(value))
                return textUnderTypeVal;
        }

        throw new IllegalArgumentException(value);
    }
}
