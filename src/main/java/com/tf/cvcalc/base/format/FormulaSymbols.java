package com.tf.cvcalc.base.format;

import com.tf.common.i18n.TFLocale;
import com.tf.common.util.TFResourceBundle;

/**
 * The symbols formulas are written with in the system locale: function parameter, array column
 * and union separators (FormulaElements), decimal and grouping separators (NumberElements) and
 * the currency symbol, its decimals and position (CurrencyElements: symbol, decimals, "t" when
 * the symbol comes first).
 */
public class FormulaSymbols {

	private char functionParamSeperator = ',';
	private char arrayColumnSeperator = ',';
	private char unionOperator = ',';
	private char decimalSeperator = '.';
	private char groupingSeperator = ',';
	private String currencySymbol = "$";
	private char currencyFraction = '2';
	private boolean currencyAtHead = true;

	public FormulaSymbols() {
		String[][] numbers = DecimalFormatSymbols.getLocaleData(TFLocale.getSystemLocale());
		decimalSeperator = numbers[0][0].charAt(0);
		groupingSeperator = numbers[0][1].charAt(0);
		currencySymbol = numbers[1][0];
		currencyFraction = numbers[1][1].charAt(0);
		currencyAtHead = numbers[1][2].equals("t");
		TFResourceBundle resource = TFResourceBundle.getBundle("com.tf.cvcalc.base.format.locale.LocaleElements",
				TFResourceBundle.TYPE_CLASS, TFLocale.getSystemLocale(), FormulaSymbols.class.getClassLoader());
		if (resource != null) {
			String[] elements = resource.getStringArray("FormulaElements");
			functionParamSeperator = elements[0].charAt(0);
			arrayColumnSeperator = elements[1].charAt(0);
			unionOperator = elements[2].charAt(0);
		}
	}

	public char getFunctionParamSeperator() {
		return functionParamSeperator;
	}

	public char getArrayColumnSeperator() {
		return arrayColumnSeperator;
	}

	public char getUnionOperator() {
		return unionOperator;
	}

	public char getDecimalSeperator() {
		return decimalSeperator;
	}

	public char getGroupingSeperator() {
		return groupingSeperator;
	}

	public String getCurrencySymbol() {
		return currencySymbol;
	}

	/** The number of currency decimals, as a digit character. */
	public char getCurrencyFraction() {
		return currencyFraction;
	}

	public boolean isCurrencySymbolAtHeadPosition() {
		return currencyAtHead;
	}
}
