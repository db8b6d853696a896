package com.tf.cvcalc.base.format;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * Writes a number as the General format shows it. (value, intl) gives the general form; (value,
 * intl, 0, decimals) a fixed number of decimals; (value, digits) rounds to that many significant
 * digits (getDouble).
 */
public class NumberCharExtractor {

	private final double value;

	/** Fixed decimals, or -1 for the general form. */
	private int decimals = -1;

	private int significant = 15;

	public NumberCharExtractor(double value, boolean international) {
		this.value = value;
	}

	public NumberCharExtractor(double value, boolean international, int mode, int decimals) {
		this.value = value;
		this.decimals = decimals;
	}

	public NumberCharExtractor(double value, int significantDigits) {
		this.value = value;
		this.significant = significantDigits;
	}

	/** The value rounded to the significant digits given. */
	public double getDouble() {
		if (value == 0 || Double.isNaN(value) || Double.isInfinite(value)) {
			return value;
		}
		return new BigDecimal(value).round(new MathContext(significant, RoundingMode.HALF_UP)).doubleValue();
	}

	/** The general form used in formulas: up to 15 significant digits, exponent beyond 1E21. */
	public char[] toExcelGeneralFormatChar() {
		if (decimals >= 0) {
			return new BigDecimal(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString().toCharArray();
		}
		return general(value, 15, 1E21, 1E-9).toCharArray();
	}

	/** The general form shown in a cell: fits 11 characters, exponent from 1E11. */
	public String toJavaFormatString() {
		if (decimals >= 0) {
			return new String(toExcelGeneralFormatChar());
		}
		double abs = Math.abs(value);
		if (abs != 0 && (abs >= 1E11 || abs < 1E-9)) {
			return scientific(value, 5);
		}
		if (abs == 0) {
			return "0";
		}
		int intDigits = abs < 1 ? 1 : (int) Math.floor(Math.log10(abs)) + 1;
		int room = 10 - intDigits - (value < 0 ? 1 : 0);
		BigDecimal bd = new BigDecimal(value).round(new MathContext(Math.max(10, intDigits - (value < 0 ? 1 : 0)), RoundingMode.HALF_UP));
		if (room < 0) {
			room = 0;
		}
		bd = bd.setScale(room, RoundingMode.HALF_UP).stripTrailingZeros();
		String s = bd.toPlainString();
		if (s.equals("-0")) {
			s = "0";
		}
		if (s.startsWith("0.") && s.length() > 11 || (s.startsWith("-0.") && s.length() > 12)) {
			return scientific(value, 5);
		}
		return s;
	}

	private static String general(double v, int digits, double high, double low) {
		if (v == 0) {
			return "0";
		}
		double abs = Math.abs(v);
		if (abs >= high || abs < low) {
			return scientific(v, digits - 1);
		}
		BigDecimal bd = new BigDecimal(v).round(new MathContext(digits, RoundingMode.HALF_UP)).stripTrailingZeros();
		String s = bd.toPlainString();
		return s;
	}

	private static String scientific(double v, int decimals) {
		int exp = (int) Math.floor(Math.log10(Math.abs(v)));
		BigDecimal mant = new BigDecimal(v / Math.pow(10, exp)).setScale(decimals, RoundingMode.HALF_UP);
		if (mant.abs().compareTo(BigDecimal.TEN) >= 0) {
			exp++;
			mant = new BigDecimal(v / Math.pow(10, exp)).setScale(decimals, RoundingMode.HALF_UP);
		}
		String m = mant.stripTrailingZeros().toPlainString();
		StringBuffer buf = new StringBuffer(m);
		buf.append('E').append(exp < 0 ? '-' : '+');
		int e = Math.abs(exp);
		if (e < 10) {
			buf.append('0');
		}
		buf.append(e);
		return buf.toString();
	}
}
