package com.tf.common.i18n;

/**
 *  <code>CharsetRecognizer</code>.
 *  <p/>
 *  Base class of the recognizers that score input data for one charset.
 *  <p/>
 *  c.f. com.ibm.icu.text.CharsetDetector
 * 
 * @see com.ibm.icu.text.CharsetDetector
 */
public abstract class CharsetRecognizer {

	/**
	 * Package-private, so recognizers can only be defined in this package.
	 */
	CharsetRecognizer() {
	}

	/**
	 * method name should be coincided with one of method names from
	 * java.nio.charset.Charset or Java normal encoding names. However for some charsets,
	 * for instance, GBK has no information in java.nio.charset.Charset and
	 * CharsetEncoder, so it use its own name.
	 */
	public abstract String getName();

	public String getLanguage() {
		return null;
	}

	/**
	 * Returns a confidence. The Unicode recognizers use 0 for no match and 100 for certain.
	 */
	abstract int match(CharsetDetector det);
	
}
