package com.tf.cvcalc.base.format;

import com.tf.common.i18n.TFLocale;
import com.tf.common.util.TFResourceBundle;

import java.util.Locale;

/**
 * The word for the General format and the colour names a format may use, in a locale's
 * spelling (GeneralNames and ColorElements of the LocaleElements bundle).
 */
public class GeneralFormatSymbols {

	private String general = "General";

	private String[] colors = { "Black", "Blue", "Cyan", "Green", "Magenta", "Red", "White", "Yellow" };

	public GeneralFormatSymbols() {
		this(TFLocale.getSystemLocale());
	}

	private Locale locale;

	/** The first locale that has the symbols wins. */
	public GeneralFormatSymbols(Locale... locales) {
		locale = locales.length > 0 && locales[0] != null ? locales[0] : Locale.getDefault();
		for (int i = locales.length - 1; i >= 0; i--) {
			TFResourceBundle resource = TFResourceBundle.getBundle("com.tf.cvcalc.base.format.locale.LocaleElements",
					TFResourceBundle.TYPE_CLASS, locales[i], GeneralFormatSymbols.class.getClassLoader());
			if (resource != null) {
				general = resource.getStringArray("GeneralNames")[0];
				colors = resource.getStringArray("ColorElements");
			}
		}
	}

	public String getGeneral() {
		return general;
	}

	public String[] getColors() {
		return colors;
	}

	/**
	 * Where the locale puts the currency symbol: 0 before the number ($1), 1 after it (1 €).
	 */
	public int getCurrencyFormatPatternType() {
		java.text.NumberFormat nf = java.text.NumberFormat.getCurrencyInstance(locale);
		if (nf instanceof java.text.DecimalFormat) {
			String pattern = ((java.text.DecimalFormat) nf).toPattern();
			int semi = pattern.indexOf(';');
			if (semi > -1) {
				pattern = pattern.substring(0, semi);
			}
			int symbol = pattern.indexOf('\u00A4');
			int digit = -1;
			for (int i = 0; i < pattern.length(); i++) {
				char c = pattern.charAt(i);
				if (c == '#' || c == '0') {
					digit = i;
					break;
				}
			}
			if (symbol > -1 && digit > -1 && symbol > digit) {
				return 1;
			}
		}
		return 0;
	}
}
