/*
 * Holds font alignment keywords as constants storing their own names, so fromString can convert
 * attribute text.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

public enum DrawingMLSTTextFontAlignType {
	auto("auto"),
	t("t"),
	ctr("ctr"),
	base("base"),
	b("b");
	
	private String name = null;
	DrawingMLSTTextFontAlignType(String name) {
		this.name=name;
	}
	
	/**
	 * Returns the first exact, case-sensitive match; anything else, null included, throws
	 * IllegalArgumentException naming the value.
	 */
	public static DrawingMLSTTextFontAlignType fromString(String value) {
        for (DrawingMLSTTextFontAlignType textFontTypeVal : DrawingMLSTTextFontAlignType.values()) {
            if (textFontTypeVal.name.equals(value))
                return textFontTypeVal;
        }

        throw new IllegalArgumentException(value);
    }
}
