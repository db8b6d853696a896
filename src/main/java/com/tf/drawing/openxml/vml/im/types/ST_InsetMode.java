package com.tf.drawing.openxml.vml.im.types;

/**
 * o:insetmode: whether a text box uses the inset given on it (custom) or the default (auto).
 */
public enum ST_InsetMode {
	auto, custom;

	/** @return the constant of the text; null or unknown text gives custom, the VML default */
	public static ST_InsetMode constant(String value) {
		return "auto".equals(value) ? auto : custom;
	}
}
