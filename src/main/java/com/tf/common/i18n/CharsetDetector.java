package com.tf.common.i18n;

/**
 * Guesses the charset of raw text by asking each recognizer for its confidence (the Unicode schemes with or without
 * a byte order mark).
 */
public class CharsetDetector {

	private static final CharsetRecognizer[] RECOGNIZERS = {
			new CharsetRecog_Unicode.CharsetRecog_UTF_16_BE(),
			new CharsetRecog_Unicode.CharsetRecog_UTF_16_LE(),
			new CharsetRecog_Unicode.CharsetRecog_UTF_32_BE(),
			new CharsetRecog_Unicode.CharsetRecog_UTF_32_LE(), };

	/**
	 * The input being looked at, and how many of its bytes count.
	 */
	byte[] fRawInput;
	int fRawLength;

	public CharsetDetector setText(byte[] in) {
		fRawInput = in;
		fRawLength = in.length;
		return this;
	}

	/**
	 * The match of the highest confidence (the first recognizer wins a tie), or null when none recognizes the text.
	 */
	public CharsetMatch detect() {
		CharsetMatch best = null;
		for (CharsetRecognizer recognizer : RECOGNIZERS) {
			int confidence = recognizer.match(this);
			if (confidence > 0 && (best == null || confidence > best.fConfidence)) {
				best = new CharsetMatch(this, recognizer, confidence);
			}
		}
		return best;
	}
}
