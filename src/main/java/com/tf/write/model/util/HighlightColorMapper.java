/*
 * Declares two static hashtables, alias name to Color and Color to alias name, each created with
 * an initial capacity of sixteen.
 */
package com.tf.write.model.util;

import com.tf.awt.Color;

import java.util.Hashtable;

public final class HighlightColorMapper {

	// =========================================================================
	// Member Variables
	// =========================================================================

	private static Hashtable<String, Color> _aliases2RGB = new Hashtable<String, Color>(16);
	private static Hashtable<Color, String> _RGB2Aliases = new Hashtable<Color, String>(16);
}
