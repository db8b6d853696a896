/*
 * Builds two fixed sets of font family names when the class loads, stored as HashMaps whose values
 * are all the shared marker object, so only whether a name is a key carries meaning. The first map
 * is filled before the second is even created, and both are filled once in the static block. Both
 * maps are private and nothing in this class changes them after that block. Lookups against them
 * are exact and case-sensitive, so a name must match both the stored spelling and its
 * capitalisation.
 */
package com.tf.cvcalc.base.text;

import java.util.HashMap;

/**
 * Groups of font names, keyed by name.
 */
public class FontPaintingGroup{
	/**
	 * Shared placeholder value for every entry; its identity carries no data and it exists only so
	 * put can record a key.
	 */
	static Object marker = new Object();
	private static HashMap normal = new HashMap();
	/**
	 * Has no initializer, so it stays null until the static block creates it, after the first map
	 * is already full.
	 */
	private static HashMap equals;

	static {
		normal.put("Verdana", marker);
		normal.put("Agency FB", marker);
		normal.put("Arial", marker);
		normal.put("Arial Narrow", marker);
		normal.put("Bitstream Vera Sans", marker);
		normal.put("Bitstream Vera Serif", marker);
		normal.put("Bodoni MT Condensed", marker);
		normal.put("Century Schoolbook", marker);
		normal.put("Dialog", marker);
		normal.put("Garamond", marker);
		normal.put("Gill Sans MT", marker);
		normal.put("Tw Cen MT Condensed", marker);
		normal.put("Tahoma", marker);
		normal.put("Rockwell", marker);
		normal.put("Perpetua", marker);
		normal.put("Rockwell Condensed", marker);
		normal.put("Georgia", marker);
		normal.put("Perpetua Titling MT", marker);
		normal.put("SansSerif", marker);
		normal.put("Serif", marker);
		normal.put("Times New Roman", marker);
		normal.put("Trebuchet MS", marker);
		normal.put("Tw Cen MT", marker);
		normal.put("Bookman Old Style", marker);
		normal.put("Book Antiqua", marker);

		normal.put("Calisto MT", marker);
		normal.put("Castellar", marker);
		normal.put("Goudy Old Style", marker);
		normal.put("Lucida Bright", marker);
		normal.put("Lucida Sans", marker);

		equals = new HashMap();

		equals.put("Courier New", marker);
		equals.put("DialogInput", marker);
		equals.put("Vrinda", marker);
		equals.put("Script MS Bold", marker);
		equals.put("RockWell Extra Bold", marker);
		equals.put("Papyrus", marker);
		equals.put("OCR A Extended", marker);
		equals.put("OCRB", marker);
		equals.put("Palace Script MT", marker);
		equals.put("MS Reference Sans Serif", marker);
		equals.put("Maiandra GD", marker);

		equals.put("Lucida Sans Unicode", marker);
		equals.put("Microsoft Sans Serif", marker);
		equals.put("Lucida Console", marker);
		equals.put("Kartika", marker);
		equals.put("Imprint MT Shadow", marker);
		equals.put("Impact", marker);
		equals.put("Bitstream Vera Sans Mono", marker);
		equals.put("Rage Italic", marker);
		equals.put("RockWell Extra Bold", marker);
		equals.put("Script MS Bold", marker);
		equals.put("Tw Cen MT Condensed Extra Bold", marker);
		equals.put("Lucida Sans Typewriter", marker);
		equals.put("Pristina", marker);
		equals.put("Rockwell Extra Bold", marker);
		equals.put("Script MT Bold", marker);
		equals.put("Sylfaen", marker);
	}
	
}
