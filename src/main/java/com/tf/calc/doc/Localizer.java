package com.tf.calc.doc;

import com.tf.cvcalc.doc.CVLocalizer;

/**
 * Localized messages of the editing layer; they share the CVCalcResource bundle.
 */
public class Localizer {

	public static String getMessage(String key) {
		return CVLocalizer.getMessage(key);
	}
}
