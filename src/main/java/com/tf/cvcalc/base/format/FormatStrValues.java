package com.tf.cvcalc.base.format;

/**
 * Built-in format strings of the format dialogs, by category (0 General, 1 Number, 2 Currency,
 * 3 Accounting, 4 Date, 5 Time, 6 Percentage, 7 Fraction, 8 Scientific, 9 Text), and the
 * currency symbols the currency and accounting formats use.
 */
public class FormatStrValues {

	/** Currency symbols as they stand in raw formats; 0 is none, 1 the local dollar sign. */
	public static final String[] strCurrencySymbol = { "", "$", "[$\u20ac-2]", "[$\u00a3-809]", "[$\u00a5-411]",
			"[$\u20a9-412]", "[$\u00a5-804]", "[$CHF-807]" };

	/** The same symbols as the dialogs show them. */
	public static final String[] strCurrencySymbolForView = { "", "$", "\u20ac", "\u00a3", "\u00a5", "\u20a9",
			"\u00a5", "CHF" };

	/** ISO currency codes offered without a symbol. */
	public static final String[] strNoNameCurrencySymbol = { "USD", "EUR", "GBP", "JPY", "KRW", "CNY", "CHF" };

	/** Accounting pattern type of each currency symbol (see FormatAccounting). */
	public static final int[] nAccountingFormatPatternType = { 2, 2, 0, 2, 1, 1, 1, 1 };

	public static final String[][] strDefaultFormatList = {
			{ "General" },
			{ "0", "0.00", "#,##0", "#,##0.00", "0_);(0)", "0_);[Red](0)", "0.00_);(0.00)", "0.00_);[Red](0.00)" },
			{ "$#,##0_);($#,##0)", "$#,##0_);[Red]($#,##0)", "$#,##0.00_);($#,##0.00)", "$#,##0.00_);[Red]($#,##0.00)" },
			{ "_-* #,##0_-;-* #,##0_-;_-* \"-\"_-;_-@_-", "_-* #,##0_-;\\-* #,##0_-;_-* \"-\"_-;_-@_-",
					"_(* #,##0_);_(* \\(#,##0\\);_(* \"-\"_);_(@_)", "_ * #,##0_ ;_ * \\-#,##0_ ;_ * \"-\"_ ;_ @_ ",
					"_-* #,##0_-;\\-* #,##0_-;_-* \"-\"_-;_-@_-" },
			{ "m/d/yyyy", "d-mmm-yy", "d-mmm", "mmm-yy", "mmmm d, yyyy", "m/d/yyyy h:mm", "yyyy-mm-dd" },
			{ "h:mm", "h:mm:ss", "h:mm AM/PM", "h:mm:ss AM/PM", "mm:ss", "[h]:mm:ss", "mm:ss.0" },
			{ "0%", "0.00%" },
			{ "# ?/?", "# ??/??", "# ???/???", "# ?/2", "# ?/4", "# ?/8", "# ??/16", "# ?/10", "# ??/100" },
			{ "0E+00", "##0.0E+0" },
			{ "@" } };
}
