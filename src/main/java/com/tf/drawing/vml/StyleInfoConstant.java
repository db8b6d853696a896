/*
 * Keyword tables and a style key table for VML shape styles. Each keyword array lists values in a
 * fixed order, so a value's position can stand for it. DrawingVmlStyleUtils.getIndexOfString finds
 * that position; for example, "right" in ALIGN_STR gives 2. KEYS holds one row per style key.
 */
package com.tf.drawing.vml;

/**
 * Represents the style info of shape. Contains every kind of style value and the corresponding string array.
 * <p>
 * <b>Style info consists of 3 columns:</b><br>
 * 				Scope(The type of possible values) / Style Key Name / Default Value
 */
public interface StyleInfoConstant {
	/**
	 * getIndexOfString compares case-sensitively, so "Center" finds nothing in these arrays.
	 */
	public final static String[] ALIGN_STR = { "left", "center", "right", "justify" };

	public final static String[] FONT_STYLE_STR = { "normal", "italic", "oblique" };
	
	public final static String[] VARIANT_STR = {"normal", "small-caps"};
	
	public final static String[] TEXT_DECO_STR = {"none", "underline", "overline", "line-through", "blink"};

	public final static String[] SPACING_STR = {"tightening", "tracking"};

	public final static String[] JUSTIFY_STR = {"letter-justify", "stretch-justify"};

	public final static String[] LAYOUT_STR = {"horizontal", "vertical-ideographic"};
	
	public final static String[] TEXT_ANCHOR_STR = {"top", "bottom"};

	/**
	 * The first entry is the empty string, so "left" sits at index 1.
	 */
	public final static String[] POSITION_STR = { "", "left", "center", "right", "inside", "outside" };

	/**
	 * H_LAYOUT_STR and V_LAYOUT_STR share "margin" and "page" at indexes 0 and 1 and differ from
	 * index 2 on.
	 */
	public final static String[] H_LAYOUT_STR = { "margin", "page", "column", "char" };

	public final static String[] V_LAYOUT_STR = { "margin", "page", "para", "line" };
	
	/**
	 * Each row holds a scope (Etc, String, UnitValue, Integer, Boolean or index), a style key name
	 * and a default value. The default is null except for the left and right wrap distances and
	 * the two relative position keys. mso-wrap-style and mso-fit-shape-to-text share one source
	 * line but are separate rows.
	 */
	public final static Object[][] KEYS = {

	{ "Etc", "visibility", null },

	{ "String", "top", null },

	{ "String", "left", null },

	{ "String", "right", null },

	{ "String", "bottom", null },

	{ "UnitValue", "margin-top", null },

	{ "UnitValue", "margin-left", null },

	{ "UnitValue", "margin-right", null },

	{ "UnitValue", "margin-bottom", null },

	{ "UnitValue", "width", null },

	{ "UnitValue", "height", null },

	{ "Integer", "z-index", null },

	{ "Integer", "rotation", null },

	{ "String", "flip", null },

	{ "Etc", "position", null },

	{ "UnitValue", "padding-left", null },

	{ "UnitValue", "padding-top", null },

	{ "UnitValue", "padding-right", null },

	{ "UnitValue", "padding-bottom", null },

	{ "UnitValue", "v-text-anchor", null },

	{ "Boolean", "v-text-wrapping", null },

	{ "index", "layout-flow", null },

	{ "String", "font-family", null },

	{ "String", "font-weight", null },

	{ "Integer", "font-size", null },

	{ "index", "font-style", null },

	{ "index", "font-variant", null },

	{ "index", "text-decoration", null },

	{ "String", "v-text-spacing", null },

	{ "index", "v-text-spacing-mode", null },

	{ "index", "text-align", null },

	{ "index", "v-text-align-alt", null },

	{ "Boolean", "v-text-kern", null },

	{ "String", "v-rotate-letters", null },

	{ "String", "v-text-reverse", null },

	{ "String", "v-same-letter-heights", null },

	{ "String", "center-x", null },

	{ "String", "center-y", null },

	{ "String", "fill", null },

	{ "String", "fillColor", null },

	{ "UnitValue", "mso-wrap-distance-left", new Integer(181) },

	{ "UnitValue", "mso-wrap-distance-top", null },

	{ "UnitValue", "mso-wrap-distance-right", new Integer(181) },

	{ "UnitValue", "mso-wrap-distance-bottom", null },

	{ "Etc", "mso-wrap-style", null }, { "Boolean", "mso-fit-shape-to-text", null },

	{ "index", "mso-position-horizontal", null },

	{ "index", "mso-position-vertical", null },

	{ "index", "mso-position-horizontal-relative", new Integer(2) },

	{ "index", "mso-position-vertical-relative", new Integer(2) } };

}
