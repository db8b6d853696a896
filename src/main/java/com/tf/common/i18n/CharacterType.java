package com.tf.common.i18n;

/**
 * Sorts characters by the font slot of a run that shows them: ASCII, East Asian, high ANSI or complex script.
 */
public final class CharacterType {

	public static final int ASCII = 0;
	public static final int FAR_EAST = 1;
	public static final int HIGH_ANSI = 4;
	public static final int COMPLEX_SCRIPT = 5;

	private CharacterType() {
	}

	public static int getType(char ch) {
		if (ch < 0x80) {
			return ASCII;
		}
		if (isFarEast(ch)) {
			return FAR_EAST;
		}
		if (isComplexScript(ch)) {
			return COMPLEX_SCRIPT;
		}
		return HIGH_ANSI;
	}

	private static boolean isFarEast(char ch) {
		return (ch >= 0x1100 && ch <= 0x11ff) // Hangul Jamo
				|| (ch >= 0x2e80 && ch <= 0x9fff) // CJK radicals, symbols, kana, Hangul compatibility, ideographs
				|| (ch >= 0xa000 && ch <= 0xa4cf) // Yi
				|| (ch >= 0xac00 && ch <= 0xd7af) // Hangul syllables
				|| (ch >= 0xd800 && ch <= 0xdfff) // surrogates (supplementary ideographs)
				|| (ch >= 0xf900 && ch <= 0xfaff) // CJK compatibility ideographs
				|| (ch >= 0xfe30 && ch <= 0xfe4f) // CJK compatibility forms
				|| (ch >= 0xff00 && ch <= 0xffef); // halfwidth and fullwidth forms
	}

	private static boolean isComplexScript(char ch) {
		return (ch >= 0x0590 && ch <= 0x07bf) // Hebrew, Arabic, Syriac, Thaana
				|| (ch >= 0x0900 && ch <= 0x0eff) // Indic scripts, Thai, Lao
				|| (ch >= 0xfb1d && ch <= 0xfdff) // Hebrew and Arabic presentation forms
				|| (ch >= 0xfe70 && ch <= 0xfefe); // Arabic presentation forms B
	}
}
