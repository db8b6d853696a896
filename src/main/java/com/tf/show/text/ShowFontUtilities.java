package com.tf.show.text;

import java.util.Locale;

import com.tf.common.i18n.TFLocale;

/**
 * Font helpers of the presentation text model.
 */
public class ShowFontUtilities {

	/** the font new text gets outside CJK locales */
	private static final String DEFAULT_FONT = "Arial";

	/**
	 * Returns the default font name of the application's locale.
	 */
	public static String getDefaultFontName() {
		Locale locale = TFLocale.getApplicationLocale();
		if (locale != null && TFLocale.isCJK(locale)) {
			if (TFLocale.isKindOf(locale, Locale.KOREAN))
				return "Gulim";
			if (TFLocale.isKindOf(locale, Locale.JAPANESE))
				return "MS PGothic";
			if (TFLocale.isKindOf(locale, Locale.CHINESE))
				return "SimSun";
		}
		return DEFAULT_FONT;
	}

	/**
	 * Whether the font is meant for CJK text: a name with CJK characters or one of the common
	 * CJK fonts.
	 */
	public static boolean isCJKFont(String fontName) {
		if (fontName == null)
			return false;
		for (int i = 0; i < fontName.length(); i++) {
			if (isCharCJK(fontName.charAt(i)))
				return true;
		}
		String name = fontName.toLowerCase(Locale.ENGLISH).replace(" ", "");
		return name.startsWith("gulim") || name.startsWith("batang") || name.startsWith("dotum")
				|| name.startsWith("gungsuh") || name.startsWith("malgun")
				|| name.startsWith("mspgothic") || name.startsWith("msgothic")
				|| name.startsWith("mspmincho") || name.startsWith("msmincho") || name.startsWith("meiryo")
				|| name.startsWith("simsun") || name.startsWith("simhei") || name.startsWith("mingliu")
				|| name.startsWith("pmingliu") || name.startsWith("microsoftyahei")
				|| name.startsWith("microsoftjhenghei");
	}

	/**
	 * Whether the character belongs to a CJK script (Hangul, Kana, CJK ideographs and their
	 * punctuation and full-width forms).
	 */
	public static boolean isCharCJK(char c) {
		Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
		return block == Character.UnicodeBlock.HANGUL_SYLLABLES
				|| block == Character.UnicodeBlock.HANGUL_JAMO
				|| block == Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO
				|| block == Character.UnicodeBlock.HIRAGANA
				|| block == Character.UnicodeBlock.KATAKANA
				|| block == Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS
				|| block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
				|| block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
				|| block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
				|| block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
				|| block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
				|| block == Character.UnicodeBlock.BOPOMOFO;
	}
}
