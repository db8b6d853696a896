/*
 * Gives a locale's decimal separator, grouping separator and currency symbol. getLocaleData loads
 * the NumberElements and CurrencyElements arrays of the LocaleElements bundle once per locale and
 * keeps them in the shared cachedLocaleData table. The constructor copies the first values out of
 * those arrays.
 */
package com.tf.cvcalc.base.format;

import com.tf.common.i18n.TFLocale;
import com.tf.common.util.TFResourceBundle;

import java.util.Hashtable;
import java.util.Locale;

/**
 * Decimal separator, grouping separator and currency symbol of a locale, from the
 * NumberElements and CurrencyElements of the LocaleElements bundle.
 */
public class DecimalFormatSymbols {

	/** Per locale: { NumberElements, CurrencyElements }. */
	public static final Hashtable cachedLocaleData = new Hashtable(3);

	private char decimalSeparator = '.';
	private char groupingSeparator = ',';
	private String currencySymbol = "$";

	public DecimalFormatSymbols() {
		this(TFLocale.getSystemLocale());
	}

	public DecimalFormatSymbols(Locale locale) {
		String[][] data = getLocaleData(locale);
		// Both separators are read only when the array has at least two entries; a shorter array
		// keeps the field defaults.
		if (data[0].length > 1) {
			decimalSeparator = data[0][0].charAt(0);
			groupingSeparator = data[0][1].charAt(0);
		}
		if (data[1].length > 0) {
			currencySymbol = data[1][0];
		}
	}

	static String[][] getLocaleData(Locale locale) {
		// Locking on the class keeps the lookup and the put together, so concurrent first requests
		// for one locale load the bundle once.
		synchronized (DecimalFormatSymbols.class) {
			String[][] data = (String[][]) cachedLocaleData.get(locale);
			if (data == null) {
				// When no bundle is found these defaults are cached for the locale too, so the
				// bundle is not looked up again.
				data = new String[][] { { ".", ",", "," }, { "$", "2", "t" } };
				TFResourceBundle resource = TFResourceBundle.getBundle("com.tf.cvcalc.base.format.locale.LocaleElements",
						TFResourceBundle.TYPE_CLASS, locale, DecimalFormatSymbols.class.getClassLoader());
				if (resource != null) {
					data = new String[][] { resource.getStringArray("NumberElements"), resource.getStringArray("CurrencyElements") };
				}
				cachedLocaleData.put(locale, data);
			}
			// The cached arrays themselves are returned, not copies, so any change a caller makes
			// to them shows for every later request for that locale.
			return data;
		}
	}

	public char getDecimalSeparator() {
		return decimalSeparator;
	}

	public char getGroupingSeparator() {
		return groupingSeparator;
	}

	public String getCurrencySymbol() {
		return currencySymbol;
	}
}
