package com.tf.write.filter.rtf.util;

import java.nio.charset.Charset;

/**
 * Byte to character tables for the character sets an RTF file declares (\ansi, \mac, \pc,
 * \pca): index is the byte, value the Unicode character.
 */
public class TranslationTable {

	public static final char[] ansiTranslationTable = table("windows-1252");

	public static final char[] macTranslationTable = table("x-MacRoman");

	public static final char[] ibmcp437TranslationTable = table("IBM437");

	public static final char[] ibmcp850TranslationTable = table("IBM850");

	/** decodes every byte value with the charset; ISO 8859-1 when the charset is missing */
	private static char[] table(String charset) {
		char[] table = new char[256];
		byte[] bytes = new byte[256];
		for (int i = 0; i < 256; i++) {
			bytes[i] = (byte) i;
			table[i] = (char) i;
		}
		try {
			String s = new String(bytes, Charset.forName(charset));
			if (s.length() == 256) {
				s.getChars(0, 256, table, 0);
			}
		} catch (RuntimeException e) {
			// keep the Latin-1 identity
		}
		return table;
	}
}
