package com.tf.write.filter.docx.types;

import com.tf.write.filter.xmlmodel.w.HLangCode;

/**
 * ST_Lang: a language either as a four-digit hexadecimal language id ("0409") or as a letter
 * code ("en-US"). The letter codes are those of HLangCode, which keeps them upper case.
 */
public class ST_Lang {

	/**
	 * Returns the language id of a value in either form; 0 for null or an unknown code.
	 */
	public static int getHexCode(String value) {
		if (value == null) {
			return 0;
		}
		if (value.length() == 4) {
			try {
				return Integer.parseInt(value, 16);
			} catch (NumberFormatException e) {
				// a letter code of four letters
			}
		}
		try {
			return HLangCode.getLangCode(value.toUpperCase());
		} catch (NullPointerException e) {
			// HLangCode has no entry for the code
			return 0;
		}
	}

	/**
	 * Returns the letter code of a language id, language lower case and region upper case
	 * ("en-US"), or null when the id is unknown.
	 */
	public static String getLetterCode(int langId) {
		String lang = HLangCode.getLang(langId);
		if (lang == null) {
			return null;
		}
		int dash = lang.indexOf('-');
		return dash < 0 ? lang.toLowerCase() : lang.substring(0, dash).toLowerCase() + lang.substring(dash);
	}
}
