package com.tf.write.filter.rtf.util;

import com.tf.common.i18n.CodePage;
import com.tf.common.i18n.MSFontCharset;
import com.tf.common.i18n.TFCharset;

import java.io.UnsupportedEncodingException;

/**
 * Code page and charset helpers of the RTF reader, on top of common.i18n: font charsets
 * (\fcharset) and the application's code page to Java charset names, and bytes to text.
 */
public class CPGUtility {

	/** the code page of the running application, used until \ansicpg names another */
	public static final int DEFAULT_SYSTEM_CODEPAGE = CodePage.getApplicationCodePage();

	public static String fontCharsetCode2JavaCharsetName(int fcharset) {
		return MSFontCharset.toJavaCharsetName(fcharset);
	}

	public static String getSystemCharset() {
		return TFCharset.getApplicationJavaCharsetName();
	}

	/**
	 * Decodes the bytes with the charset; a null or unknown charset decodes them as the
	 * system's.
	 */
	public static String bytesToUnicode(byte[] bytes, String charset) {
		if (charset != null) {
			try {
				return new String(bytes, charset);
			} catch (UnsupportedEncodingException e) {
				// fall back to the system charset
			}
		}
		String system = getSystemCharset();
		try {
			return system != null ? new String(bytes, system) : new String(bytes);
		} catch (UnsupportedEncodingException e) {
			return new String(bytes);
		}
	}
}
