/*
 * Reads a logical font: height, width, escapement, orientation and weight as ints, the italic,
 * underline and strike-out flags, five byte fields, then a face name of 32 UTF-16 words.
 */
package com.tf.common.imageutil.mf.data;

import com.tf.common.imageutil.mf.LittleEndianInputStream;

import java.io.IOException;

public class LogFont {
	public LogFont(LittleEndianInputStream in) throws IOException {
		lfHeight = in.readInt();
		lfWidth = in.readInt();
		lfEscapement = in.readInt();
		lfOrientation = in.readInt();
		lfWeight = in.readInt();
		lfItalic = in.readBoolean();
		lfUnderline = in.readBoolean();
		lfStrikeOut = in.readBoolean();
		lfCharSet = in.readByte();
		lfOutPrecision = in.readByte();
		lfClipPrecision = in.readByte();
		lfQuality = in.readByte();
		lfPitchAndFamily = in.readByte();
		char[] charTemp = new char[32];
		int index = 0;
		boolean ended = false;
		// All 32 words are always read, so the stream ends after the fixed field. Characters after
		// the first zero word are dropped, so A, r, 0, x gives "Ar".
		for (int i = 0; i < charTemp.length; i++) {
			int word = (int) in.readWORD();
			int tmp = extractUpper16(word);
			if (tmp == 0x0) {
				ended = true;
			}
			if (!ended) {
				charTemp[index++] = (char) tmp;
			}
		}
		lfFaceName = new String(charTemp,0,index);
	}

	/**
	 * Keeps the low 16 bits and clears the rest. Shifting left and then unsigned right by 16
	 * undoes sign extension, so -1 (0xFFFFFFFF) becomes 0xFFFF, and a word 0xC0A0 that was read as
	 * negative becomes 0xC0A0.
	 */
	public int extractUpper16(int v) {
		v = v << 16;
		v = v >>> 16;
		return v;
	}

	public int getLFontCharset() {
		return lfCharSet;
	}

	public int getLFontEscapement() {
		return lfEscapement;
	}

	public String getLFontFacename() {
		return lfFaceName;
	}

	public int getLFontHeight() {
		return lfHeight;
	}

	public boolean getLFontItalic() {
		return lfItalic;
	}

	public int getLFontOrientation() {
		return lfOrientation;
	}

	public int getLFontPitchAndFamily() {
		return lfPitchAndFamily;
	}

	public boolean getLFontStrikeOut() {
		return lfStrikeOut;
	}

	public boolean getLFontUnderline() {
		return lfUnderline;
	}

	public int getLFontWeight() {
		return lfWeight;
	}

	public int getLFontWidth() {
		return lfWidth;
	}

	int lfHeight;
	int lfWidth;
	int lfEscapement;
	int lfOrientation;
	int lfWeight;
	boolean lfItalic;
	boolean lfUnderline;
	boolean lfStrikeOut;
	int lfCharSet;
	int lfOutPrecision;
	int lfClipPrecision;
	int lfQuality;
	int lfPitchAndFamily;
	String lfFaceName;
}
