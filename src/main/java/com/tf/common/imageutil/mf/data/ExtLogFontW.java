/*
 * Reads an extended wide-character font description: the embedded LogFont, a 64-character full
 * name, a 32-character style, three DWORDs, a skipped DWORD, four vendor bytes, the culture, the
 * Panose block and a trailing padding DWORD.
 */
package com.tf.common.imageutil.mf.data;

import com.tf.common.imageutil.mf.LittleEndianInputStream;

import java.io.IOException;

public class ExtLogFontW {
	public ExtLogFontW(LittleEndianInputStream in) throws IOException {
		elfLogFont = new LogFont(in);
		elfFullName = readWChar(in, 64);
		elfStyle = readWChar(in, 32);
		elfVersion = in.readDWORD();
		elfStyleSize = in.readDWORD();
		elfMatch = in.readDWORD();
		in.readDWORD();
		for (int i = 0; i < 4; i++) {
			elfVendorId[i] = in.readByte();
		}
		elfCulture = in.readDWORD();
		panose = new Panose(in);
		in.readDWORD();	//for 4 byte align
	}
	
	/** the font of a record that holds only the logical font (LOGFONTW) */
	public ExtLogFontW(LogFont logFont) {
		elfLogFont = logFont;
	}

	public LogFont getLogFont() {
		return elfLogFont;
	}
	
	/**
	 * Always consumes maxLen words, so the stream ends past the fixed-size field. It returns the
	 * text before the first zero word, for example "Ab" from A, b, 0, ..., or null when no zero
	 * word appears.
	 */
	public String readWChar(LittleEndianInputStream in, int maxLen) throws IOException {
		String name = null;
		char[] tmp = new char[maxLen];
		int i = 0;
		
		for (i = 0; i < maxLen; i++) {
			tmp[i] = (char) in.readWORD();
			if (tmp[i] == 0 && name == null) {
				name = new String(tmp, 0, i);
			}
		}
		
		return name;
	}
	
	LogFont elfLogFont;
	String elfFullName;
	String elfStyle;
	int elfVersion;
	int elfStyleSize;
	int elfMatch;
	byte elfVendorId[] = {0, 0, 0, 0};
	int elfCulture;
	Panose panose;
}
