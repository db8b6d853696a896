/*
 * Keeps a document's font list and default fonts in the inherited store: addFont creates the list
 * when getFonts(false) finds none and then appends, and setDefaultFonts stores the given RFonts
 * unchanged.
 */
package com.tf.write.model.properties;

import com.tf.write.model.struct.Font;
import com.tf.write.model.struct.RFonts;

import java.util.ArrayList;

public class Fonts extends Properties {
	public static final Key DEFAULT_FONTS = new Key("defaultFonts", null);
	public static final Key FONTs = new Key("fonts", null);
	
	public void addFont(Font font) {
		if (getFonts(false) == null) {
			this.put(FONTs, new ArrayList());
		}
		this.getFonts(false).add(font);
	}
	
	public ArrayList<Font> getFonts(boolean parent) {
		return (ArrayList<Font>) this.get(FONTs, parent);
	}
	
	public void setDefaultFonts(RFonts defaultFonts) {
		this.put(DEFAULT_FONTS, defaultFonts);
	}
}
