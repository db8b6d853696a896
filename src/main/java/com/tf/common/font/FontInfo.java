package com.tf.common.font;

/**
 * A class that can share the font information.
 *
 */
public class FontInfo{
	
	/**
	 * Always throws InternalError, so no caller ever gets a value.
	 */
	public int getCharsets() {
		throw new InternalError("Badly shrinked");
	}
	
}
