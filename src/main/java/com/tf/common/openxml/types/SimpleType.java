/*
 * Converts attribute text to an enum constant by matching the constant names while ignoring case.
 * When nothing matches, or the value is null, it returns the given default, or throws SAXException
 * if there is no default.
 */
package com.tf.common.openxml.types;

import org.xml.sax.SAXException;

/**
 * Utility class for simple types.
 * 
 */
public class SimpleType {

	/**
	 * Returns enum type.
	 * 
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Enum<T>> T valueOf(Class<T> clazz, String value, T defaultValue) throws SAXException {
		if (value != null) {
			T[] values = clazz.getEnumConstants();
			for (int i = 0; i < values.length; i++) {
				// For example, "external" matches ST_TargetMode.External, because name() is
				// compared ignoring case.
				if (values[i].name().equalsIgnoreCase(value)) {
					return values[i];
				}
			}
			// With no default, text that matches no constant fails instead of silently mapping to
			// some value.
			if (defaultValue == null) {
				throw new SAXException("invalid " + clazz.getSimpleName() + " value : " + value);
			}
			return defaultValue;
		} else {
			if (defaultValue == null) {
				throw new SAXException(clazz.getSimpleName() + "'s null.");
			}
			return defaultValue;
		}
	}
}
